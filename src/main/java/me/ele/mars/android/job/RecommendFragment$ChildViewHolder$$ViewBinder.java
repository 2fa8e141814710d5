/*
 * Fills a ChildViewHolder's ten fields from one job row. bind finds each required view in the
 * source by id and casts it to its field type; unbind nulls all ten. The holder binds against its
 * own inflated row, so ids are resolved within that row only. This keeps rows separate even though
 * every row reuses the same ids.
 */
package me.ele.mars.android.job;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class RecommendFragment$ChildViewHolder$$ViewBinder<T extends me.ele.mars.android.job.RecommendFragment.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'img'");
    target.img = finder.castView(view, R.id.iv_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_typename, "field 'typeName'");
    target.typeName = finder.castView(view, R.id.tv_typename, "field 'typeName'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.tv_balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_local, "field 'local'");
    target.local = finder.castView(view, R.id.tv_local, "field 'local'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'type'");
    target.type = finder.castView(view, R.id.tv_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'num'");
    target.num = finder.castView(view, R.id.tv_num, "field 'num'");
    view = finder.findRequiredView(source, R.id.rv_item, "field 'item'");
    target.item = finder.castView(view, R.id.rv_item, "field 'item'");
    // The line field is typed View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing all ten fields drops the holder's references into its row.
    target.img = null;
    target.typeName = null;
    target.balance = null;
    target.title = null;
    target.name = null;
    target.local = null;
    target.type = null;
    target.num = null;
    target.item = null;
    target.line = null;
  }
}
