/*
 * Binds a MeFragment to a RippleView so that requestWithdraw runs only once the ripple reports
 * completion, and passes the rippled view along. create returns a new instance on each call, and
 * each instance holds its fragment in a final field.
 */
package me.ele.mars.android.me;

import com.andexert.library.RippleView;

final class MeFragmentRippleListenerTwo implements RippleView.OnRippleCompleteListener {
    private final MeFragment fragment;

    private MeFragmentRippleListenerTwo(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    public static RippleView.OnRippleCompleteListener create(MeFragment fragment) {
        return new MeFragmentRippleListenerTwo(fragment);
    }

    private static RippleView.OnRippleCompleteListener newListener(MeFragment fragment) {
        return new MeFragmentRippleListenerTwo(fragment);
    }

    @Override
    public void onComplete(RippleView view) {
        this.fragment.requestWithdraw(view);
    }
}
