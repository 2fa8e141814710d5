/*
 * Forwards RippleView completion to BindBankCardFragment.showIdCardInput, so that step runs only
 * after the ripple animation finishes. Instances come only from create, because the constructor is
 * private.
 */
package me.ele.mars.android.me.bankcard;

import com.andexert.library.RippleView;
import com.andexert.library.RippleView.OnRippleCompleteListener;

import me.ele.mars.android.me.bankcard.BindBankCardActivity.BindBankCardFragment;

final class BindBankCardFirstRippleListener implements OnRippleCompleteListener {
    /**
     * Strong reference to the fragment. It stays reachable while the ripple view keeps this
     * listener.
     */
    private final BindBankCardFragment fragment;

    private BindBankCardFirstRippleListener(BindBankCardFragment bindBankCardFragment) {
        this.fragment = bindBankCardFragment;
    }

    private static OnRippleCompleteListener newListener(BindBankCardFragment bindBankCardFragment) {
        return new BindBankCardFirstRippleListener(bindBankCardFragment);
    }

    public static OnRippleCompleteListener create(BindBankCardFragment bindBankCardFragment) {
        return new BindBankCardFirstRippleListener(bindBankCardFragment);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // The completed ripple view is handed on unchanged.
        this.fragment.showIdCardInput(rippleView);
    }
}
