/*
 * Binds the password field and the two ripple buttons of the password-setting fragment by id, and
 * nulls them on unbind. It has no parent binder, so only these three views are managed.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class SetPwdActivity$SetPwdFragment$$ViewBinder<T extends SetPwdActivity$SetPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind if any of these ids is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.et_pwd, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.rv_action, "field 'mRvAction'");
    target.mRvAction = finder.castView(view, R.id.rv_action, "field 'mRvAction'");
    view = finder.findRequiredView(source, R.id.rv_pass, "field 'mRvPass'");
    target.mRvPass = finder.castView(view, R.id.rv_pass, "field 'mRvPass'");
  }

  @Override public void unbind(T target) {
    target.mEditText = null;
    target.mRvAction = null;
    target.mRvPass = null;
  }
}
