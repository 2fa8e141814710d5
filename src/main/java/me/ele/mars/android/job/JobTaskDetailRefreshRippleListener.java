/*
 * A completed ripple triggers the detail fragment's onReportClick with the rippled view; the
 * fragment is fixed when create is called and cannot be swapped later.
 */
package me.ele.mars.android.job;

import com.andexert.library.RippleView;

final class JobTaskDetailRefreshRippleListener implements RippleView.OnRippleCompleteListener {
  private final JobTaskDetailActivity.JobDetailFragment fragment;

  private JobTaskDetailRefreshRippleListener(JobTaskDetailActivity.JobDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.onReportClick(view);
  }

  public static RippleView.OnRippleCompleteListener create(JobTaskDetailActivity.JobDetailFragment fragment) {
    return new JobTaskDetailRefreshRippleListener(fragment);
  }
}
