/*
 * Wraps the fragment's loadLevelTwoCities in a Runnable so it can be handed off as deferred work;
 * each call to run reloads again.
 */
package me.ele.mars.android.job;

final class CityListRefreshRunnable implements Runnable {
  private final CityListActivity.CityListFragment fragment;

  private CityListRefreshRunnable(CityListActivity.CityListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadLevelTwoCities();
  }

  public static Runnable create(CityListActivity.CityListFragment fragment) {
    return new CityListRefreshRunnable(fragment);
  }
}
