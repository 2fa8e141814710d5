package me.ele.mars.android.account;

import android.view.View;

/**
 * Click listener that passes the clicked view to the given RegisterFragment through onUnreceivedCodeClicked.
 */
final class RegisterClickListener implements View.OnClickListener {

    private final RegisterActivity.RegisterFragment fragment;

    private RegisterClickListener(RegisterActivity.RegisterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RegisterActivity.RegisterFragment fragment) {
        return new RegisterClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onUnreceivedCodeClicked(view);
    }
}
