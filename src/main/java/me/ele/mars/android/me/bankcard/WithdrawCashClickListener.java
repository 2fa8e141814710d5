/*
 * Adapts a ripple-completion callback for the withdraw-cash fragment: create wraps the fragment in
 * a new listener, and every completed ripple is forwarded to the fragment's onWithdrawClick along
 * with the ripple view that fired.
 */
package me.ele.mars.android.me.bankcard;

import com.andexert.library.RippleView;

final class WithdrawCashClickListener implements RippleView.OnRippleCompleteListener {
    /**
     * The single fragment that receives every completion; fixed at construction.
     */
    private final WithdrawCashActivity.WithDrawCashFragment fragment;

    private WithdrawCashClickListener(final WithdrawCashActivity.WithDrawCashFragment fragment) {
        this.fragment = fragment;
    }

    public static RippleView.OnRippleCompleteListener create(final WithdrawCashActivity.WithDrawCashFragment fragment) {
        return new WithdrawCashClickListener(fragment);
    }

    private static RippleView.OnRippleCompleteListener wrap(final WithdrawCashActivity.WithDrawCashFragment fragment) {
        return new WithdrawCashClickListener(fragment);
    }

    @Override
    public void onComplete(RippleView rv) {
        fragment.onWithdrawClick(rv);
    }
}
