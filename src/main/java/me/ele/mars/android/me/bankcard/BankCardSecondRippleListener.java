/*
 * Turns the end of a RippleView ripple into a call on the bank card fragment. The unbind handling
 * therefore starts only after the ripple animation has played out, and the fragment needs no
 * listener code of its own.
 */
package me.ele.mars.android.me.bankcard;

import com.andexert.library.RippleView;
import com.andexert.library.RippleView.OnRippleCompleteListener;

import me.ele.mars.android.me.bankcard.BankCardActivity.BankCardFragment;

/**
 * Forwards ripple completion to BankCardFragment.onUnbindClicked with the held fragment.
 * Build instances through create, since the constructor is private.
 */
final class BankCardSecondRippleListener implements OnRippleCompleteListener {
    /**
     * Strong reference to the fragment. It stays reachable while the ripple view holds this
     * listener.
     */
    private final BankCardFragment fragment;

    private BankCardSecondRippleListener(BankCardFragment bankCardFragment) {
        this.fragment = bankCardFragment;
    }

    private static OnRippleCompleteListener newListener(BankCardFragment bankCardFragment) {
        return new BankCardSecondRippleListener(bankCardFragment);
    }

    public static OnRippleCompleteListener create(BankCardFragment bankCardFragment) {
        return new BankCardSecondRippleListener(bankCardFragment);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // The completed ripple view is passed through as is.
        fragment.onUnbindClicked(rippleView);
    }
}
