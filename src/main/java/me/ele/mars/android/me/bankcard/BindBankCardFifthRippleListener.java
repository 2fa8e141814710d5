/*
 * Turns the end of a RippleView ripple on the bind-card screen into a request to show the card
 * holder input. The fragment keeps all the logic, and this class only bridges the library
 * interface.
 */
package me.ele.mars.android.me.bankcard;

import com.andexert.library.RippleView;
import com.andexert.library.RippleView.OnRippleCompleteListener;

import me.ele.mars.android.me.bankcard.BindBankCardActivity.BindBankCardFragment;

/**
 * Forwards ripple completion to BindBankCardFragment.showCardHolderInput with the held fragment.
 * Build instances through create, since the constructor is private.
 */
final class BindBankCardFifthRippleListener implements OnRippleCompleteListener {
    /**
     * Strong reference to the fragment. It stays reachable while the ripple view keeps this
     * listener.
     */
    private final BindBankCardFragment fragment;

    private BindBankCardFifthRippleListener(BindBankCardFragment bindBankCardFragment) {
        this.fragment = bindBankCardFragment;
    }

    private static OnRippleCompleteListener newListener(BindBankCardFragment bindBankCardFragment) {
        return new BindBankCardFifthRippleListener(bindBankCardFragment);
    }

    public static OnRippleCompleteListener create(BindBankCardFragment bindBankCardFragment) {
        return new BindBankCardFifthRippleListener(bindBankCardFragment);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Runs once per completed ripple and passes the ripple view through unchanged.
        this.fragment.showCardHolderInput(rippleView);
    }
}
