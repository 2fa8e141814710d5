/*
 * Connects the additional-info fragment's fields to their views. bind finds the gender text,
 * real-name input and submit button by id and casts each to its field's type, with the quoted
 * field name used in the error when a required view is missing. unbind sets the same three fields
 * back to null so the fragment keeps no references to its views.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class AdditionalInfoActivity$AdditionalInfoFragment$$ViewBinder<T extends AdditionalInfoActivity$AdditionalInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvGender = finder.castView((View) finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'"), R.id.tv_gender, "field 'mTvGender'");
    target.mRealName = finder.castView((View) finder.findRequiredView(source, R.id.et_input_real_name, "field 'mRealName'"), R.id.et_input_real_name, "field 'mRealName'");
    target.mRvSubmit = finder.castView((View) finder.findRequiredView(source, R.id.rv_submit, "field 'mRvSubmit'"), R.id.rv_submit, "field 'mRvSubmit'");
  }

  @Override public void unbind(T target) {
    target.mTvGender = null;
    target.mRealName = null;
    target.mRvSubmit = null;
  }
}
