/*
 * Turns a completed ripple into a call to the company detail fragment's onCollectClicked with the
 * rippled view; the fragment reference is fixed at creation through the static factory.
 */
package me.ele.mars.android.job;

import com.andexert.library.RippleView;

final class CompanyDetailActionRippleListener implements RippleView.OnRippleCompleteListener {
  private final CompanyDetailActivity.CompanyDetailFragment fragment;

  private CompanyDetailActionRippleListener(CompanyDetailActivity.CompanyDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.onCollectClicked(view);
  }

  public static RippleView.OnRippleCompleteListener create(CompanyDetailActivity.CompanyDetailFragment fragment) {
    return new CompanyDetailActionRippleListener(fragment);
  }
}
