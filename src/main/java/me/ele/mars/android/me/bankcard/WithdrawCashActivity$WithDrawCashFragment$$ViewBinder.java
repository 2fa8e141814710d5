/*
 * Fills the six view fields of the withdraw fragment by looking their ids up in the bound source,
 * and nulls them all again on unbind. The source must already contain every id, because each
 * lookup is required. Unbinding drops the fragment's references to the views, so they can be
 * released even while the fragment object itself is kept.
 */
package me.ele.mars.android.me.bankcard;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class WithdrawCashActivity$WithDrawCashFragment$$ViewBinder<T extends WithdrawCashActivity.WithDrawCashFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the quoted field description if the id is absent. castView
        // fails the same way if the view does not match the field's type, so a layout mismatch
        // shows up here rather than as a later null.
        target.mWithDrawCashCard = finder.castView((View) finder.findRequiredView(source, R.id.tv_withdraw_cash_card, "field 'mWithDrawCashCard'"), R.id.tv_withdraw_cash_card, "field 'mWithDrawCashCard'");
        target.mEtAmount = finder.castView((View) finder.findRequiredView(source, R.id.et_amount, "field 'mEtAmount'"), R.id.et_amount, "field 'mEtAmount'");
        target.mBtnNextStep = finder.castView((View) finder.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep'"), R.id.btn_next_step, "field 'mBtnNextStep'");
        target.mTvRemind = finder.castView((View) finder.findRequiredView(source, R.id.tv_remind, "field 'mTvRemind'"), R.id.tv_remind, "field 'mTvRemind'");
        target.mRvNextStep = finder.castView((View) finder.findRequiredView(source, R.id.rv_next_step, "field 'mRvNextStep'"), R.id.rv_next_step, "field 'mRvNextStep'");
        target.mRvWithdrawBank = finder.castView((View) finder.findRequiredView(source, R.id.rv_withdraw_bank, "field 'mRvWithdrawBank'"), R.id.rv_withdraw_bank, "field 'mRvWithdrawBank'");

    }

    @Override
    public void unbind(T target) {

        // Every field set in bind is cleared here. A field added to bind needs a matching line.
        target.mWithDrawCashCard = null;
        target.mEtAmount = null;
        target.mBtnNextStep = null;
        target.mTvRemind = null;
        target.mRvNextStep = null;
        target.mRvWithdrawBank = null;

    }

}
