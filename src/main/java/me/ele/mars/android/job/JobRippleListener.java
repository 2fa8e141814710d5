/*
 * Calls JobFragment's onCityClicked with the RippleView once that view's ripple animation
 * completes; the fragment is held for the listener's lifetime.
 */
package me.ele.mars.android.job;

import com.andexert.library.RippleView;

final class JobRippleListener implements RippleView.OnRippleCompleteListener {
  private final JobFragment fragment;

  private JobRippleListener(JobFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.onCityClicked(view);
  }

  public static RippleView.OnRippleCompleteListener create(JobFragment fragment) {
    return new JobRippleListener(fragment);
  }
}
