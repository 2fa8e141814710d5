/*
 * Binds the merchant info page's five text views and its rating bar onto the fields of
 * CompanyInfoFragment, failing through ButterKnife if any id is missing or has the wrong type.
 * unbind clears the same six fields. The quoted names appear only in that error message.
 */
package me.ele.mars.android.job;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class CompanyInfoFragment$$ViewBinder<T extends CompanyInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'mAddress'");
    target.mAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mAddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_phonenum, "field 'mPhoneNum'");
    target.mPhoneNum = (TextView) finder.castView(view, R.id.tv_phonenum, "field 'mPhoneNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_email, "field 'mEmail'");
    target.mEmail = (TextView) finder.castView(view, R.id.tv_email, "field 'mEmail'");
    view = (View) finder.findRequiredView(source, R.id.tv_info, "field 'mInfo'");
    target.mInfo = (TextView) finder.castView(view, R.id.tv_info, "field 'mInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_average_marks, "field 'mAvg'");
    target.mAvg = (TextView) finder.castView(view, R.id.tv_average_marks, "field 'mAvg'");
    // The rating bar receives the half-star value that CompanyInfoFragment computes from the
    // score.
    view = (View) finder.findRequiredView(source, R.id.rb_score, "field 'mScore'");
    target.mScore = (RatingBar) finder.castView(view, R.id.rb_score, "field 'mScore'");
  }

  /**
   * Clears every bound field, so views used after this point are null.
   */
  @Override public void unbind(T target) {
    target.mAddress = null;
    target.mPhoneNum = null;
    target.mEmail = null;
    target.mInfo = null;
    target.mAvg = null;
    target.mScore = null;
  }
}
