/*
 * Binds the wallet fragment's toolbar ripple and right-hand icon to their layout ids, and nulls
 * both on unbind. The icon field is looked up under R.id.iv_gou, and a missing view makes the
 * finder's required lookup fail during bind.
 */
package me.ele.mars.android.payment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;

public class MyWalletActivity$MyWalletFragment$$ViewBinder<T extends MyWalletActivity.MyWalletFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRvSubmit = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.rv_submit, "field 'mRvSubmit'"), R.id.rv_submit, "field 'mRvSubmit'");
        target.mIvRightIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_gou, "field 'mIvRightIcon'"), R.id.iv_gou, "field 'mIvRightIcon'");
    }

    @Override
    public void unbind(T target) {
        target.mRvSubmit = null;
        target.mIvRightIcon = null;
    }
}
