/*
 * Opens the job task detail through the feedback detail fragment once a RippleView finishes its
 * ripple, handing over the Bundle given at construction together with the view.
 */
package me.ele.mars.android.me;

import android.os.Bundle;

import com.andexert.library.RippleView;

final class FeedbackDetailRippleListener implements RippleView.OnRippleCompleteListener {
  private final FeedbackDetailActivity.FeedbackDetailFragment fragment;

  private final Bundle bundle;

  private FeedbackDetailRippleListener(FeedbackDetailActivity.FeedbackDetailFragment fragment,
      Bundle bundle) {
    this.fragment = fragment;
    this.bundle = bundle;
  }

  @Override
  public void onComplete(RippleView view) {
    // Runs on ripple completion rather than on touch-down, so the fragment's action follows the
    // animation.
    fragment.openJobTaskDetail(bundle, view);
  }

  public static RippleView.OnRippleCompleteListener create(
      FeedbackDetailActivity.FeedbackDetailFragment fragment, Bundle bundle) {
    return new FeedbackDetailRippleListener(fragment, bundle);
  }

  private static RippleView.OnRippleCompleteListener newInstance(
      FeedbackDetailActivity.FeedbackDetailFragment fragment, Bundle bundle) {
    return new FeedbackDetailRippleListener(fragment, bundle);
  }
}
