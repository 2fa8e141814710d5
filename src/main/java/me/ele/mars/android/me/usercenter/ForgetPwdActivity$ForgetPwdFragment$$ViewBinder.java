/*
 * Wires the forget-password fragment's fields to its views. bind finds the password edit text and
 * the action ripple by id, and each lookup fails with the quoted field name if the view is absent.
 * unbind nulls both fields so no view outlives the layout.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class ForgetPwdActivity$ForgetPwdFragment$$ViewBinder<T extends ForgetPwdActivity.ForgetPwdFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEditText'");
        target.mEditText = finder.castView(view, R.id.et_pwd, "field 'mEditText'");
        view = finder.findRequiredView(source, R.id.rv_action, "field 'mRvAction'");
        target.mRvAction = finder.castView(view, R.id.rv_action, "field 'mRvAction'");
    }

    @Override
    public void unbind(T target) {
        target.mEditText = null;
        target.mRvAction = null;
    }
}
