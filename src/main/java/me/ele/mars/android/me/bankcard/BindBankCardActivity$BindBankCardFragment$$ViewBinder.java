/*
 * Binds the bank-card binding fragment's widget fields to views in its inflated layout, and clears
 * them again. bind looks up each of the eleven ids with ButterKnife's findRequiredView, which
 * fails with an error naming the field when a view is missing. castView then converts the view to
 * the field's declared type. unbind sets those same eleven fields back to null so the fragment no
 * longer holds views after they are torn down.
 */
package me.ele.mars.android.me.bankcard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;

/**
 * The bound type T must be the bank-card fragment, since both methods write its protected view
 * fields directly.
 */
public class BindBankCardActivity$BindBankCardFragment$$ViewBinder<T extends BindBankCardActivity.BindBankCardFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv_cardholder, "field 'mRvCardHolder'");
		target.mRvCardHolder = finder.castView(view, R.id.rv_cardholder, "field 'mRvCardHolder'");
		view = finder.findRequiredView(source, R.id.rv_id_card, "field 'mRvIdCard'");
		target.mRvIdCard = finder.castView(view, R.id.rv_id_card, "field 'mRvIdCard'");
		view = finder.findRequiredView(source, R.id.rv_bank_num, "field 'mRvBankNum'");
		target.mRvBankNum = finder.castView(view, R.id.rv_bank_num, "field 'mRvBankNum'");
		view = finder.findRequiredView(source, R.id.tv_cardholder, "field 'mTvCardHolder'");
		target.mTvCardHolder = finder.castView(view, R.id.tv_cardholder, "field 'mTvCardHolder'");
		view = finder.findRequiredView(source, R.id.tv_id_card, "field 'mTvIdCard'");
		target.mTvIdCard = finder.castView(view, R.id.tv_id_card, "field 'mTvIdCard'");
		view = finder.findRequiredView(source, R.id.tv_bank_num, "field 'mTvBankNum'");
		target.mTvBankNum = finder.castView(view, R.id.tv_bank_num, "field 'mTvBankNum'");
		view = finder.findRequiredView(source, R.id.rv_bind, "field 'mRvBind'");
		target.mRvBind = finder.castView(view, R.id.rv_bind, "field 'mRvBind'");
		view = finder.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind'");
		target.mBtnBind = finder.castView(view, R.id.btn_bind, "field 'mBtnBind'");
		view = finder.findRequiredView(source, R.id.rv_bank, "field 'mRvBank'");
		target.mRvBank = finder.castView(view, R.id.rv_bank, "field 'mRvBank'");
		view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
		target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
		// divider is declared as a plain View, so it is assigned without castView.
		view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
		target.divider = view;
	}

	@Override
	public void unbind(T target) {
		// Clears exactly the fields that bind set, in the same order, and leaves every other
		// fragment state untouched.
		target.mRvCardHolder = null;
		target.mRvIdCard = null;
		target.mRvBankNum = null;
		target.mTvCardHolder = null;
		target.mTvIdCard = null;
		target.mTvBankNum = null;
		target.mRvBind = null;
		target.mBtnBind = null;
		target.mRvBank = null;
		target.mTvBank = null;
		target.divider = null;
	}
}
