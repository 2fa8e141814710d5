/*
 * Passes the ripple-complete event to the detail fragment's onShareClick, so the share handler
 * runs only after the ripple finishes on the view the listener is set on.
 */
package me.ele.mars.android.job;

import com.andexert.library.RippleView;

final class JobTaskDetailRippleListener implements RippleView.OnRippleCompleteListener {
  private final JobTaskDetailActivity.JobDetailFragment fragment;

  private JobTaskDetailRippleListener(JobTaskDetailActivity.JobDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.onShareClick(view);
  }

  public static RippleView.OnRippleCompleteListener create(JobTaskDetailActivity.JobDetailFragment fragment) {
    return new JobTaskDetailRippleListener(fragment);
  }
}
