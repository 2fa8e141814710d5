/*
 * Forwards a finished ripple on a city-list view to the adapter's onLocationClicked with that
 * view, so the adapter reacts only after the ripple animation completes.
 */
package me.ele.mars.android.job;

import com.andexert.library.RippleView;

final class CityListInnerRippleListener implements RippleView.OnRippleCompleteListener {
  private final CityListActivity.CityListFragment.CityAdapter fragment;

  private CityListInnerRippleListener(CityListActivity.CityListFragment.CityAdapter fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.onLocationClicked(view);
  }

  /**
   * The constructor is private, so this factory is the only way to build one; the listener keeps
   * the adapter reference for as long as it lives.
   */
  public static RippleView.OnRippleCompleteListener create(CityListActivity.CityListFragment.CityAdapter fragment) {
    return new CityListInnerRippleListener(fragment);
  }
}
