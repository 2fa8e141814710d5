/*
 * Dialog button listener that passes the dialog and button index unchanged to the given
 * RegisterFragment through onDiscardConfirmed.
 */
package me.ele.mars.android.account;

import android.content.DialogInterface;

final class RegisterDialogOkListener implements DialogInterface.OnClickListener {

    private final RegisterActivity.RegisterFragment fragment;

    private RegisterDialogOkListener(RegisterActivity.RegisterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way in, and each call returns a new
     * listener bound to fragment.
     */
    public static DialogInterface.OnClickListener create(RegisterActivity.RegisterFragment fragment) {
        return new RegisterDialogOkListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.onDiscardConfirmed(dialogInterface, i);
    }
}
