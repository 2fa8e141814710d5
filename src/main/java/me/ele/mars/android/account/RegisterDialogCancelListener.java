package me.ele.mars.android.account;

import android.content.DialogInterface;

/**
 * Dialog button listener that passes the dialog and button index unchanged to the given
 * RegisterFragment through onDiscardConfirmedFromDialog.
 */
final class RegisterDialogCancelListener implements DialogInterface.OnClickListener {

    private final RegisterActivity.RegisterFragment fragment;

    private RegisterDialogCancelListener(RegisterActivity.RegisterFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(RegisterActivity.RegisterFragment fragment) {
        return new RegisterDialogCancelListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.onDiscardConfirmedFromDialog(dialogInterface, i);
    }
}
