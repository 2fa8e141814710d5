/*
 * Forwards the ripple-complete event on the invite detail screen to its fragment's onBackClicked;
 * the factory returns the library interface type, so callers see only onComplete.
 */
package me.ele.mars.android.job;

import com.andexert.library.RippleView;

final class JobInviteDetailRippleListener implements RippleView.OnRippleCompleteListener {
  private final JobInviteDetailActivity.JobInviteDetailFragment fragment;

  private JobInviteDetailRippleListener(JobInviteDetailActivity.JobInviteDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.onBackClicked(view);
  }

  public static RippleView.OnRippleCompleteListener create(JobInviteDetailActivity.JobInviteDetailFragment fragment) {
    return new JobInviteDetailRippleListener(fragment);
  }
}
