/*
 * Turns a dialog click into a call on the bind-card fragment. The fragment can then react to the
 * chosen bank without implementing DialogInterface.OnClickListener itself.
 */
package me.ele.mars.android.me.bankcard;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import me.ele.mars.android.me.bankcard.BindBankCardActivity.BindBankCardFragment;

/**
 * Dialog click listener that hands the dialog and the clicked button index to
 * BindBankCardFragment.onBankSelected. Build instances through create.
 */
final class BindBankCardDialogListener implements OnClickListener {
    /**
     * Strong reference to the fragment. It lives as long as the dialog keeps this listener.
     */
    private final BindBankCardFragment fragment;

    private BindBankCardDialogListener(BindBankCardFragment bindBankCardFragment) {
        this.fragment = bindBankCardFragment;
    }

    private static OnClickListener newListener(BindBankCardFragment bindBankCardFragment) {
        return new BindBankCardDialogListener(bindBankCardFragment);
    }

    public static OnClickListener create(BindBankCardFragment bindBankCardFragment) {
        return new BindBankCardDialogListener(bindBankCardFragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Both arguments are forwarded unchanged. Android supplies either a button constant or the
        // position of the clicked list item as the index.
        this.fragment.onBankSelected(dialogInterface, i);
    }
}
