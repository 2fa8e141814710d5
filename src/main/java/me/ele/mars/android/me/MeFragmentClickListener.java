/*
 * Forwards a plain View click to MeFragment.openUserCenterOrLogin with the clicked view. Unlike
 * the ripple listeners here, it fires on the click itself and does not wait for an animation to
 * finish.
 */
package me.ele.mars.android.me;

import android.view.View;

final class MeFragmentClickListener implements View.OnClickListener {
    private final MeFragment fragment;

    private MeFragmentClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    public static View.OnClickListener create(MeFragment fragment) {
        return new MeFragmentClickListener(fragment);
    }

    private static View.OnClickListener newListener(MeFragment fragment) {
        return new MeFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.openUserCenterOrLogin(view);
    }
}
