/*
 * Fills invite-detail rows with an invitee's mobile number, balance and login status. It reuses
 * recycled rows and looks up their views through ViewFinder's cache.
 */
package me.ele.mars.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.ele.mars.R;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.model.InviteDetailModel;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.ViewFinder;

public class InviteDetailAdapter extends BaseDataAdapter<InviteDetailModel.DataEntity.ListEntity> {

    public InviteDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_invite_detail, null);
        }
        TextView phoneNum = ViewFinder.findViewWithCache(convertView, R.id.tv_phonenum);
        TextView balance = ViewFinder.findViewWithCache(convertView, R.id.tv_balance);
        TextView loginStatus = ViewFinder.findViewWithCache(convertView, R.id.tv_login_status);
        InviteDetailModel.DataEntity.ListEntity model = getItem(position);
        if (model != null) {
            phoneNum.setText(model.getMobile());
            // Balance and currency are joined with no separator before setTextIfNotEmpty receives
            // them.
            CommonUtils.setTextIfNotEmpty(balance, model.getBalance() + model.getCurrency());
            loginStatus.setText(model.getLoginStatusDesc());
            // Status code 1 gets black text and every other code gets gray. Both branches set a
            // colour, so a recycled row never keeps the previous row's colour.
            if (model.getLoginStatusCode() == 1) {
                loginStatus.setTextColor(ResourceUtils.getColor(R.color.font_black));
            } else {
                loginStatus.setTextColor(ResourceUtils.getColor(R.color.font_gray));
            }
        }
        return convertView;
    }
}
