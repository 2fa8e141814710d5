/*
 * On ripple completion, calls the detail fragment's onViewTicketClick with the view, wrapping that
 * single fragment method behind the RippleView listener interface.
 */
package me.ele.mars.android.job;

import com.andexert.library.RippleView;

final class JobTaskDetailSubmitRippleListener implements RippleView.OnRippleCompleteListener {
  private final JobTaskDetailActivity.JobDetailFragment fragment;

  private JobTaskDetailSubmitRippleListener(JobTaskDetailActivity.JobDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.onViewTicketClick(view);
  }

  public static RippleView.OnRippleCompleteListener create(JobTaskDetailActivity.JobDetailFragment fragment) {
    return new JobTaskDetailSubmitRippleListener(fragment);
  }
}
