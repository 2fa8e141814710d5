/*
 * Shows a feedback conversation as a list with two row types. Entries with REQUEST status are the
 * user's questions, and all others are replies. getViewTypeCount and getItemViewType make the list
 * recycle each kind only into its own layout. That is why getView sets the avatar only when it
 * inflates a row, and rebinds only the text when it reuses one.
 */
package me.ele.mars.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import me.ele.mars.R;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.manager.UserManager;
import me.ele.mars.model.FeedbackDetailModel;
import me.ele.mars.model.enums.FeedbackItemStatus;
import me.ele.mars.util.ViewFinder;

/**
 * Description:反馈适配器
 */

public class FeedbackAdapter extends BaseDataAdapter<FeedbackDetailModel.FeedbackDetailItem> {

    public FeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, which are 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        FeedbackDetailModel.FeedbackDetailItem item = getItem(position);
        if (item.getStatus() == FeedbackItemStatus.REQUEST) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackDetailModel.FeedbackDetailItem detailItem = getItem(position);
        int resource = getItemViewType(position);
        if (convertView == null) {
            // 用户问题内容
            if (resource == 0) {
                convertView = View.inflate(context, R.layout.item_feedback_question, null);
                ImageView avatar = ViewFinder.findViewWithCache(convertView, R.id.iv_avatar);
                // The avatar is loaded once per inflated question row, from the current user's
                // portrait URL.
                Glide.with(context)
                        .load(UserManager.getInstance().getUserInfo().getProtraitUrl())
                        .into(avatar);
            }
            // 回复内容
            else {
                convertView = View.inflate(context, R.layout.item_feedback_answer, null);
                ImageView avatar = ViewFinder.findViewWithCache(convertView, R.id.iv_avatar);
                // Reply rows always show the fixed launcher icon, so reuse needs no rebinding
                // here.
                avatar.setImageResource(R.drawable.ic_launcher);
            }
        }
        // Content and date are set on every call because a recycled row still holds the previous
        // item's text.
        TextView content = ViewFinder.findViewWithCache(convertView, R.id.tv_content);
        TextView date = ViewFinder.findViewWithCache(convertView, R.id.tv_date);
        content.setText(detailItem.getContent());
        date.setText(detailItem.getCreateAt());
        return convertView;
    }
}
