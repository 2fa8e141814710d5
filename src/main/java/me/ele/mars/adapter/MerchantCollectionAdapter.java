/*
 * Renders collected merchants as rows with a round logo, a name and an optional city, reusing
 * convertView and finding child views through ViewFinder.findViewWithCache.
 */
package me.ele.mars.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import me.ele.mars.R;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.model.Merchant;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.ViewFinder;
import me.ele.mars.view.CircleImageView;

public class MerchantCollectionAdapter extends BaseDataAdapter<Merchant> {

    public MerchantCollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.item_collection, null);
        }

        CircleImageView imageView = ViewFinder.findViewWithCache(view, R.id.iv_company_logo);
        TextView merchantName = ViewFinder.findViewWithCache(view, R.id.tv_company_name);
        TextView districtName = ViewFinder.findViewWithCache(view, R.id.tv_district);
        View divider = ViewFinder.findViewWithCache(view, R.id.divider);

        merchantName.setText(getItem(position).getName());
        // A blank city name hides the district view. The else branch must set VISIBLE again
        // because a recycled row may have been hidden by an earlier bind.
        if (CommonUtils.isBlank(getItem(position).getCityName())) {
            districtName.setVisibility(View.GONE);
        } else {
            districtName.setVisibility(View.VISIBLE);
            districtName.setText(getItem(position).getCityName());
        }
        // Only the last row hides its divider: with 4 merchants, position 3 hides it and positions
        // 0 to 2 show it.
        if (position == getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // Glide, using the adapter's context, loads getImageHash() as the image source; calling
        // into() on a recycled view cancels that view's earlier request.
        Glide.with(context).load(getItem(position).getImageHash()).into(imageView);

        return view;
    }
}
