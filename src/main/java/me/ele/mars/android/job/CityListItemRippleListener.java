/*
 * Turns a ripple-complete callback into a call to the adapter's onCityClicked, carrying the row
 * position fixed at creation, so each row needs its own listener instance.
 */
package me.ele.mars.android.job;

import com.andexert.library.RippleView;

final class CityListItemRippleListener implements RippleView.OnRippleCompleteListener {
  private final CityListActivity.CityListFragment.CityAdapter fragment;

  /**
   * Captured once in create; if rows shift later, this listener still reports the index it was
   * built with.
   */
  private final int position;

  private CityListItemRippleListener(CityListActivity.CityListFragment.CityAdapter fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.onCityClicked(position, view);
  }

  public static RippleView.OnRippleCompleteListener create(CityListActivity.CityListFragment.CityAdapter fragment,
      int position) {
    return new CityListItemRippleListener(fragment, position);
  }
}
