/*
 * A plain View click listener, unlike the ripple-based ones: every click on the attached view goes
 * straight to the detail fragment's onNavigationClick with that view.
 */
package me.ele.mars.android.job;

import android.view.View;

final class JobTaskDetailClickListener implements View.OnClickListener {
  private final JobTaskDetailActivity.JobDetailFragment fragment;

  private JobTaskDetailClickListener(JobTaskDetailActivity.JobDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onNavigationClick(view);
  }

  public static View.OnClickListener create(JobTaskDetailActivity.JobDetailFragment fragment) {
    return new JobTaskDetailClickListener(fragment);
  }
}
