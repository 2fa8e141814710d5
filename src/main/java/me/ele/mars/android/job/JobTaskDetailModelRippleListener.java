/*
 * Binds one TModel to a ripple-complete callback, so the detail fragment's onOperatorClick
 * receives both that model and the view; each model needs a separate instance.
 */
package me.ele.mars.android.job;

import com.andexert.library.RippleView;

import me.ele.mars.model.TModel;

final class JobTaskDetailModelRippleListener implements RippleView.OnRippleCompleteListener {
  private final JobTaskDetailActivity.JobDetailFragment fragment;

  /**
   * The stored reference is passed as is on every completion, so the fragment sees the object's
   * state at click time.
   */
  private final TModel model;

  private JobTaskDetailModelRippleListener(JobTaskDetailActivity.JobDetailFragment fragment, TModel model) {
    this.fragment = fragment;
    this.model = model;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.onOperatorClick(model, view);
  }

  public static RippleView.OnRippleCompleteListener create(JobTaskDetailActivity.JobDetailFragment fragment,
      TModel model) {
    return new JobTaskDetailModelRippleListener(fragment, model);
  }
}
