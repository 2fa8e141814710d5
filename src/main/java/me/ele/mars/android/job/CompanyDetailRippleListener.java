/*
 * Sends the finished ripple to the company detail fragment's onBackClicked2, binding one fragment
 * method to a RippleView callback without an anonymous class.
 */
package me.ele.mars.android.job;

import com.andexert.library.RippleView;

final class CompanyDetailRippleListener implements RippleView.OnRippleCompleteListener {
  private final CompanyDetailActivity.CompanyDetailFragment fragment;

  private CompanyDetailRippleListener(CompanyDetailActivity.CompanyDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.onBackClicked2(view);
  }

  public static RippleView.OnRippleCompleteListener create(CompanyDetailActivity.CompanyDetailFragment fragment) {
    return new CompanyDetailRippleListener(fragment);
  }
}
