/*
 * Wires the bill detail fragment's three annotated view fields to views in the inflated layout and
 * clears them again. bind looks each id up in the source, makes the finder fail if the view is
 * absent, casts it and stores it on the target. unbind nulls the same fields so the fragment drops
 * its view references.
 */
package me.ele.mars.android.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class BillDetailActivity$BillDetailFragment$$ViewBinder<T extends BillDetailActivity.BillDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'"), R.id.tv_amount, "field 'mTvAmount'");
        target.mTvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
        target.mLayoutContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_container, "field 'mLayoutContainer'"), R.id.layout_container, "field 'mLayoutContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mTvAmount = null;
        target.mTvStatus = null;
        target.mLayoutContainer = null;
    }
}
