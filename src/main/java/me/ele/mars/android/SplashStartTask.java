package me.ele.mars.android;

/**
 * Runnable bound to one splash fragment; running it moves that fragment on to the next page.
 */
final class SplashStartTask implements Runnable {
  private final SplashActivity.SplashFragment fragment;

  private SplashStartTask(SplashActivity.SplashFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(SplashActivity.SplashFragment fragment) {
    return new SplashStartTask(fragment);
  }

  private static Runnable createDetached(SplashActivity.SplashFragment fragment) {
    return new SplashStartTask(fragment);
  }

  @Override public void run() {
    this.fragment.goToNextPage();
  }
}
