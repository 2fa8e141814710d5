/*
 * Binds bill entries into list rows. An entry flagged as having no bill is drawn as a full error
 * layout instead of a bill row. Bill rows are filled from the model through ViewFinder's per-view
 * cache and coloured from the model's status when it has one. The divider is hidden on the final
 * row.
 */
package me.ele.mars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.ele.mars.R;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.model.BillModel;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.ViewFinder;

public class BillListAdapter extends BaseDataAdapter<BillModel> {

    public BillListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillModel model = getItem(position);
        //当没有账单时，显示的错误页面
        if (model.isNoBill()) {
            // Always inflated anew and never taken from convertView, so a recycled bill row is
            // never shown for the empty state.
            convertView = LayoutInflater.from(context).inflate(R.layout.error_no_bills, null);
        } else {
            // Bill rows with a status reuse a bill convertView. Every field below is set again for the new position.
            if (convertView == null || convertView.findViewById(R.id.tv_bill_title) == null
                    || model.getStatus() == null) {
                // Also inflated fresh when convertView is the error layout, which has no bill
                // title. A row without a status gets a fresh layout too, because the status block
                // below would not overwrite a recycled row's status text and colours.
                convertView = View.inflate(context, R.layout.item_bill_details, null);
            }
            TextView title = ViewFinder.findViewWithCache(convertView, R.id.tv_bill_title);
            TextView tvMoney = ViewFinder.findViewWithCache(convertView, R.id.tv_bill_amount);
            TextView tvTime = ViewFinder.findViewWithCache(convertView, R.id.tv_bill_date);
            TextView tvStatus = ViewFinder.findViewWithCache(convertView, R.id.tv_bill_status);
            View line = ViewFinder.findViewWithCache(convertView, R.id.divider);
            title.setText(model.getTitle());
            tvTime.setText(model.getTime());
            tvMoney.setText(model.getAmount());
            if (model.getStatus() != null) {
                tvMoney.setTextColor(ResourceUtils.getColor(model.getStatus().getNumColor()));
                tvStatus.setText(model.getStatus().getStatus());
                tvStatus.setTextColor(ResourceUtils.getColor(model.getStatus().getTxtColor()));
            }

            // Example: with 5 items only position 4 hides the divider. Both branches set
            // visibility, because a recycled row keeps whatever value it had before.
            if (position == getCount() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

}
