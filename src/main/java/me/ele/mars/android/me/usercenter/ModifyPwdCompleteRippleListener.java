package me.ele.mars.android.me.usercenter;

import com.andexert.library.RippleView;

/**
 * Same fragment type as ModifyPwdRippleListener but routes to onActionClick; swapping
 * the two listeners sends a ripple to the wrong handler.
 */
final class ModifyPwdCompleteRippleListener implements RippleView.OnRippleCompleteListener {
    private final ModifyPwdActivity.ModifyPwdFragment fragment;

    private ModifyPwdCompleteRippleListener(ModifyPwdActivity.ModifyPwdFragment fragment) {
        this.fragment = fragment;
    }

    public static RippleView.OnRippleCompleteListener create(ModifyPwdActivity.ModifyPwdFragment fragment) {
        return new ModifyPwdCompleteRippleListener(fragment);
    }

    private static RippleView.OnRippleCompleteListener newInstance(ModifyPwdActivity.ModifyPwdFragment fragment) {
        return new ModifyPwdCompleteRippleListener(fragment);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        fragment.onActionClick(rippleView);
    }
}
