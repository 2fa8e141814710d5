/*
 * Binds the four views of the wallet header: the balance text, the withdraw ripple and button, and
 * the bill-list label. They are taken from the inflated header root that HeaderViewHolder passes
 * to ButterKnife.bind. Each lookup is required, so a header layout missing any of these ids fails
 * when the holder is constructed.
 */
package me.ele.mars.android.payment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;

public class MyWalletActivity$MyWalletFragment$HeaderViewHolder$$ViewBinder<T extends MyWalletActivity.MyWalletFragment.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvWalletBalance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wallet_balance, "field 'mTvWalletBalance'"), R.id.tv_wallet_balance, "field 'mTvWalletBalance'");
        target.mRvWithDraw = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.rv_withdraw, "field 'mRvWithDraw'"), R.id.rv_withdraw, "field 'mRvWithDraw'");
        target.mBtnWithDraw = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_withdraw, "field 'mBtnWithDraw'"), R.id.btn_withdraw, "field 'mBtnWithDraw'");
        target.mLayoutBillDetailsLable = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_bill_details_lable, "field 'mLayoutBillDetailsLable'"), R.id.layout_bill_details_lable, "field 'mLayoutBillDetailsLable'");
    }

    /**
     * Only the bound fields are cleared; the holder's root view is left untouched.
     */
    @Override
    public void unbind(T target) {
        target.mTvWalletBalance = null;
        target.mRvWithDraw = null;
        target.mBtnWithDraw = null;
        target.mLayoutBillDetailsLable = null;
    }
}
