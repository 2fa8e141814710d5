/*
 * Wires the fifteen views of the user center layout into UserCenterFragment's fields and clears
 * them again. bind looks up each view by resource id through the Finder, casts it to the field's
 * type and assigns it. The quoted field name travels with each lookup so a failure can name the
 * field. unbind sets the same fifteen fields back to null, so the fragment keeps no views after
 * teardown. The ids and field names here match the @Bind annotations on the fragment.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;
import me.ele.mars.view.UserCenterItem;

/**
 * Typed on T so the same binder serves UserCenterFragment and any subclass of it.
 */
public class UserCenterActivity$UserCenterFragment$$ViewBinder<T extends UserCenterActivity.UserCenterFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is whatever the Finder searches, such as the inflated fragment view. Every lookup is
     * required, so a missing id stops binding at that field and the fields after it stay
     * unassigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // castView checks the found View against the field's type. The id and description are
        // repeated so a wrong type is also reported against this field.
        target.mIvAvator = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_avatar,
                        "field 'mIvAvator'"),
                R.id.iv_avatar, "field 'mIvAvator'");
        // The avatar's ripple wrapper is bound separately from the image because the fragment
        // attaches its ripple-complete listener here, not to mIvAvator.
        target.mRvAvator = (RippleView) finder.castView((View) finder.findRequiredView(source,
                R.id.rv_avator, "field 'mRvAvator'"),
                R.id.rv_avator, "field 'mRvAvator'");
        target.mNickName = (UserCenterItem) finder.castView((View) finder.findRequiredView(source,
                R.id.layout_nickname, "field 'mNickName'"),
                R.id.layout_nickname, "field 'mNickName'");
        target.mRealName = (UserCenterItem) finder.castView((View) finder.findRequiredView(source,
                R.id.layout_real_name, "field 'mRealName'"),
                R.id.layout_real_name, "field 'mRealName'");
        target.mBirthday = (UserCenterItem) finder.castView((View) finder.findRequiredView(source,
                R.id.layout_birthday, "field 'mBirthday'"),
                R.id.layout_birthday, "field 'mBirthday'");
        target.mGender = (UserCenterItem) finder.castView((View) finder.findRequiredView(source,
                R.id.layout_gender, "field 'mGender'"),
                R.id.layout_gender, "field 'mGender'");
        target.mCity = (UserCenterItem) finder.castView((View) finder.findRequiredView(source,
                R.id.layout_city, "field 'mCity'"),
                R.id.layout_city, "field 'mCity'");
        target.mIdentityInfo = (UserCenterItem) finder.castView((View) finder.findRequiredView(source,
                R.id.layout_identity_info, "field 'mIdentityInfo'"),
                R.id.layout_identity_info, "field 'mIdentityInfo'");
        target.mBankCard = (UserCenterItem) finder.castView((View) finder.findRequiredView(source,
                R.id.layout_bank_card, "field 'mBankCard'"),
                R.id.layout_bank_card, "field 'mBankCard'");
        target.mRequiredTip = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_required_tip, "field 'mRequiredTip'"),
                R.id.tv_required_tip, "field 'mRequiredTip'");
        target.mRequiredDesc = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_required_desc, "field 'mRequiredDesc'"),
                R.id.tv_required_desc, "field 'mRequiredDesc'");
        target.mConfirm = (Button) finder.castView((View) finder.findRequiredView(source,
                R.id.btn_confirm, "field 'mConfirm'"),
                R.id.btn_confirm, "field 'mConfirm'");
        target.mBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ll_bottom, "field 'mBottom'"),
                R.id.ll_bottom, "field 'mBottom'");
        target.mTitleRight = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvTitleRight, "field 'mTitleRight'"),
                R.id.tvTitleRight, "field 'mTitleRight'");
        // Bound for every entry source, although the fragment makes mRight visible only for the
        // ELEME and MARS sources.
        target.mRight = (RippleView) finder.castView((View) finder.findRequiredView(source,
                R.id.rvRight, "field 'mRight'"),
                R.id.rvRight, "field 'mRight'");
    }

    /**
     * Clears exactly the fields that bind set. After this, any fragment callback that touches
     * these views would find null.
     */
    @Override
    public void unbind(final T target) {
        target.mIvAvator = null;
        target.mRvAvator = null;
        target.mNickName = null;
        target.mRealName = null;
        target.mBirthday = null;
        target.mGender = null;
        target.mCity = null;
        target.mIdentityInfo = null;
        target.mBankCard = null;
        target.mRequiredTip = null;
        target.mRequiredDesc = null;
        target.mConfirm = null;
        target.mBottom = null;
        target.mTitleRight = null;
        target.mRight = null;
    }
}
