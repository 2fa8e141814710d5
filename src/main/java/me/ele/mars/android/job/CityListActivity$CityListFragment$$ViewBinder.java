/*
 * Binds the city-list fragment's views. bind looks up five required views by resource id in the
 * source and casts each into the matching fragment field. unbind nulls the same five fields so the
 * fragment stops holding views. The fragment's onViewCreated dereferences these fields, so binding
 * has to happen before it runs.
 */
package me.ele.mars.android.job;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;
import me.ele.mars.view.LetterListView;

public class CityListActivity$CityListFragment$$ViewBinder<T extends me.ele.mars.android.job.CityListActivity.CityListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field description if the id is absent, so a
    // layout missing any of these ids cannot be bound.
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mCityList'");
    target.mCityList = (ListView) finder.castView(view, R.id.list_view, "field 'mCityList'");
    view = (View) finder.findRequiredView(source, R.id.rl_overlay, "field 'rlOverlay'");
    target.rlOverlay = (RelativeLayout) finder.castView(view, R.id.rl_overlay, "field 'rlOverlay'");
    view = (View) finder.findRequiredView(source, R.id.overlay, "field 'mOverlay'");
    target.mOverlay = (TextView) finder.castView(view, R.id.overlay, "field 'mOverlay'");
    view = (View) finder.findRequiredView(source, R.id.llv_letter, "field 'mLetterListView'");
    target.mLetterListView = (LetterListView) finder.castView(view, R.id.llv_letter, "field 'mLetterListView'");
    view = (View) finder.findRequiredView(source, R.id.rv_close, "field 'mClose'");
    target.mClose = (RippleView) finder.castView(view, R.id.rv_close, "field 'mClose'");
  }

  @Override
  public void unbind(T target) {
    // Nulling mirrors bind field for field, so any field added to bind needs a matching line here.
    target.mCityList = null;
    target.rlOverlay = null;
    target.mOverlay = null;
    target.mLetterListView = null;
    target.mClose = null;
  }
}
