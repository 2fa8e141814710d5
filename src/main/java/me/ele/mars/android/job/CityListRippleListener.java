/*
 * Routes the ripple-complete event of a city-list fragment view to the fragment's onBackClicked,
 * passing along the RippleView that finished its animation.
 */
package me.ele.mars.android.job;

import com.andexert.library.RippleView;

final class CityListRippleListener implements RippleView.OnRippleCompleteListener {
  private final CityListActivity.CityListFragment fragment;

  private CityListRippleListener(CityListActivity.CityListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.onBackClicked(view);
  }

  public static RippleView.OnRippleCompleteListener create(CityListActivity.CityListFragment fragment) {
    return new CityListRippleListener(fragment);
  }
}
