/*
 * Defers delivery of a LocationModel to the adapter's onLocationSelected: the model is bound when
 * create is called and passed unchanged on every run.
 */
package me.ele.mars.android.job;

import me.ele.mars.model.LocationModel;

final class CityLocationRunnable implements Runnable {
  private final CityListActivity.CityListFragment.CityAdapter fragment;

  private final LocationModel model;

  private CityLocationRunnable(CityListActivity.CityListFragment.CityAdapter fragment, LocationModel model) {
    this.fragment = fragment;
    this.model = model;
  }

  @Override
  public void run() {
    fragment.onLocationSelected(model);
  }

  public static Runnable create(CityListActivity.CityListFragment.CityAdapter fragment, LocationModel model) {
    return new CityLocationRunnable(fragment, model);
  }
}
