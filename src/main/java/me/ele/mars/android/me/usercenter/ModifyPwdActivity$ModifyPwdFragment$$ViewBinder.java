/*
 * Copies the modify-password fragment's four views into its fields. bind looks each one up by id
 * in source with findRequiredView, which fails on a missing view, then casts it to the field's
 * type. unbind sets the same four fields back to null so the fragment holds no views afterwards.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class ModifyPwdActivity$ModifyPwdFragment$$ViewBinder<T extends ModifyPwdActivity.ModifyPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'mOldPwdEditText'");
    target.mOldPwdEditText = finder.castView(view, R.id.et_old_pwd, "field 'mOldPwdEditText'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'mNewPwdEditText'");
    target.mNewPwdEditText = finder.castView(view, R.id.et_new_pwd, "field 'mNewPwdEditText'");
    view = finder.findRequiredView(source, R.id.rv_action, "field 'mRvAction'");
    target.mRvAction = finder.castView(view, R.id.rv_action, "field 'mRvAction'");
    view = finder.findRequiredView(source, R.id.rv_forget_pswd, "field 'mRvForgetPswd'");
    target.mRvForgetPswd = finder.castView(view, R.id.rv_forget_pswd, "field 'mRvForgetPswd'");
  }

  @Override
  public void unbind(T target) {
    // Must clear every field that bind set.
    target.mOldPwdEditText = null;
    target.mNewPwdEditText = null;
    target.mRvAction = null;
    target.mRvForgetPswd = null;
  }
}
