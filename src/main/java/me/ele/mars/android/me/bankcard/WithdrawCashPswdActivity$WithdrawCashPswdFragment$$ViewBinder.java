/*
 * Binds the password fragment's two text views by id from the source and nulls them on unbind. A
 * missing id, or a view of the wrong type, fails at bind time with the quoted field description.
 */
package me.ele.mars.android.me.bankcard;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class WithdrawCashPswdActivity$WithdrawCashPswdFragment$$ViewBinder<T extends WithdrawCashPswdActivity.WithdrawCashPswdFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.mTargetBank = finder.castView((View) finder.findRequiredView(source, R.id.tv_target_bank, "field 'mTargetBank'"), R.id
                .tv_target_bank, "field 'mTargetBank'");
        target.mAmount = finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'mAmount'"), R.id.tv_amount,
                "field 'mAmount'");

    }

    @Override
    public void unbind(T target) {

        target.mTargetBank = null;
        target.mAmount = null;

    }

}
