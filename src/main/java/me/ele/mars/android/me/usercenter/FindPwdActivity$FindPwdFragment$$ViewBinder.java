/*
 * Binds the title text view of the password-recovery fragment on top of what the account base
 * binder already binds, and clears it again on unbind.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;
import me.ele.mars.android.me.AccountBaseFragment$$ViewBinder;

public class FindPwdActivity$FindPwdFragment$$ViewBinder<T extends FindPwdActivity$FindPwdFragment> extends AccountBaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so the shared account views are set before the title is
    // added.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
  }
}
