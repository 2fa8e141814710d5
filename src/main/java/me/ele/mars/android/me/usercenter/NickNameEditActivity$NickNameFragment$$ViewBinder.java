/*
 * Connects the nickname fragment's fields to their views. bind finds the nickname input, submit
 * button and check icon by id and casts each to its field's type, naming the field in the error
 * when a required view is missing. unbind sets all three fields back to null.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class NickNameEditActivity$NickNameFragment$$ViewBinder<T extends NickNameEditActivity$NickNameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEtNickName = finder.castView((View) finder.findRequiredView(source, R.id.et_nickname, "field 'mEtNickName'"), R.id.et_nickname, "field 'mEtNickName'");
    target.mRvSubmit = finder.castView((View) finder.findRequiredView(source, R.id.rv_submit, "field 'mRvSubmit'"), R.id.rv_submit, "field 'mRvSubmit'");
    target.mivGou = finder.castView((View) finder.findRequiredView(source, R.id.iv_gou, "field 'mivGou'"), R.id.iv_gou, "field 'mivGou'");
  }

  @Override public void unbind(T target) {
    target.mEtNickName = null;
    target.mRvSubmit = null;
    target.mivGou = null;
  }
}
