/*
 * Binds a MeFragment's fields to the views of its layout, and clears them again, as a ButterKnife
 * view binder. bind looks up each view by resource id inside the given source, casts it to the
 * declared type of the matching field, and stores it on the target. unbind sets the same fields
 * back to null. bind can only succeed once the layout exists, and the fields hold views only
 * between bind and unbind.
 */
package me.ele.mars.android.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;

/**
 * T is bounded by MeFragment so the binder can assign that fragment's fields directly from another
 * class, which means those fields cannot be private.
 */
public class MeFragment$$ViewBinder<T extends me.ele.mars.android.me.MeFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Finder abstracts where views come from: source is the root to search, such as a view or an
     * activity, and the finder decides how the lookup is done.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is absent from source,
        // so every view here must exist in the inflated layout. The quoted description only feeds
        // that error message.
        view = finder.findRequiredView(source, R.id.layout_userinfo, "field 'mLayoutUserInfo'");
        // castView infers the target type from the field being assigned, so changing a field's
        // declared type changes the cast. A view of the wrong class fails here, again reported
        // with the field description.
        target.mLayoutUserInfo = finder.castView(view, R.id.layout_userinfo,
                "field 'mLayoutUserInfo'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_username, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.tv_phoneNum, "field 'mTvPhoneNum'");
        target.mTvPhoneNum = finder.castView(view, R.id.tv_phoneNum, "field 'mTvPhoneNum'");
        view = finder.findRequiredView(source, R.id.rv_mycollection, "field 'mRvFavorite'");
        target.mRvFavorite = finder.castView(view, R.id.rv_mycollection, "field 'mRvFavorite'");
        view = finder.findRequiredView(source, R.id.rv_my_wallet, "field 'mRvMyWallet'");
        target.mRvMyWallet = finder.castView(view, R.id.rv_my_wallet, "field 'mRvMyWallet'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.iv_avatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.rv_feedback, "field 'mRvFeedback'");
        target.mRvFeedback = finder.castView(view, R.id.rv_feedback, "field 'mRvFeedback'");
        view = finder.findRequiredView(source, R.id.rv_about, "field 'mRvAbout'");
        target.mRvAbout = finder.castView(view, R.id.rv_about, "field 'mRvAbout'");
        view = finder.findRequiredView(source, R.id.rv_setting, "field 'mRvSetting'");
        target.mRvSetting = finder.castView(view, R.id.rv_setting, "field 'mRvSetting'");
        view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
        target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
        view = finder.findRequiredView(source, R.id.rv_notify, "field 'mNotify'");
        target.mNotify = finder.castView(view, R.id.rv_notify, "field 'mNotify'");
        view = finder.findRequiredView(source, R.id.tv_msg_remind, "field 'mRemind'");
        target.mRemind = finder.castView(view, R.id.tv_msg_remind, "field 'mRemind'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        view = finder.findRequiredView(source, R.id.rv_withdraw, "field 'rvWithdraw'");
        target.rvWithdraw = finder.castView(view, R.id.rv_withdraw, "field 'rvWithdraw'");
        view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw'");
        target.btnWithdraw = finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
        view = finder.findRequiredView(source, R.id.tv_auth, "field 'tvAuth'");
        target.tvAuth = finder.castView(view, R.id.tv_auth, "field 'tvAuth'");
        view = finder.findRequiredView(source, R.id.ll_balance, "field 'mLlBalance'");
        target.mLlBalance = finder.castView(view, R.id.ll_balance, "field 'mLlBalance'");
    }

    /**
     * Nulls every field that bind sets, so the fragment stops holding views once it is unbound. A
     * field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutUserInfo = null;
        target.mTvNickName = null;
        target.mTvPhoneNum = null;
        target.mRvFavorite = null;
        target.mRvMyWallet = null;
        target.mAvatar = null;
        target.mRvFeedback = null;
        target.mRvAbout = null;
        target.mRvSetting = null;
        target.mTvLogin = null;
        target.mNotify = null;
        target.mRemind = null;
        target.tvBalance = null;
        target.rvWithdraw = null;
        target.btnWithdraw = null;
        target.tvAuth = null;
        target.mLlBalance = null;
    }
}
