/*
 * Connects a footer holder to its view: bind looks up the tv_order view under source and stores it
 * in mOrder, failing if it is absent, and unbind clears the field.
 */
package me.ele.mars.android.ticket;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class JobDetailPathActivity$FooterViewHolder$$ViewBinder<T extends JobDetailPathActivity.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mOrder = finder.castView((View) finder.findRequiredView(source, R.id.tv_order, "field 'mOrder'"), R.id.tv_order, "field 'mOrder'");
    }

    @Override
    public void unbind(T target) {
        target.mOrder = null;
    }
}
