/*
 * Fills the submit button, submit ripple and unreceived-SMS text of an AccountBaseFragment, or any
 * subclass, from views found by id in the source, and nulls them again on unbind.
 */
package me.ele.mars.android.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;

public class AccountBaseFragment$$ViewBinder<T extends AccountBaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is required: a missing id or a view of the wrong class is reported with the
        // quoted field description instead of leaving the field null.
        target.mBtnSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_action, "field 'mBtnSubmit'"), R.id.btn_action, "field 'mBtnSubmit'");
        target.mRvSubmit = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.rv_action, "field 'mRvSubmit'"), R.id.rv_action, "field 'mRvSubmit'");
        target.mTvUnreceivedSmsCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unreceiced_sms_code, "field 'mTvUnreceivedSmsCode'"), R.id.tv_unreceiced_sms_code, "field 'mTvUnreceivedSmsCode'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, code in the fragment that touches these fields without a null check would
        // fail.
        target.mBtnSubmit = null;
        target.mRvSubmit = null;
        target.mTvUnreceivedSmsCode = null;
    }
}
