/*
 * Fills the four view fields of a BankCardFragment from the layout reached through source, and
 * later clears them. bind must run after that layout exists, and unbind sets each field back to
 * null so the fragment keeps no views after teardown.
 */
package me.ele.mars.android.me.bankcard;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;

public class BankCardActivity$BankCardFragment$$ViewBinder<T extends BankCardActivity.BankCardFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent and castView fails when the view has a
        // different type; the quoted field name goes into that error.
        target.mRvAddBankCard = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.rv_add_bank_card, "field 'mRvAddBankCard'"), R.id.rv_add_bank_card, "field 'mRvAddBankCard'");
        target.mBankNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_num, "field 'mBankNum'"), R.id.tv_bank_num, "field 'mBankNum'");
        target.mUnBind = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.rv_unbind, "field 'mUnBind'"), R.id.rv_unbind, "field 'mUnBind'");
        target.mBankItem = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cv_bank_item, "field 'mBankItem'"), R.id.cv_bank_item, "field 'mBankItem'");
    }

    @Override
    public void unbind(T target) {
        target.mRvAddBankCard = null;
        target.mBankNum = null;
        target.mUnBind = null;
        target.mBankItem = null;
    }
}
