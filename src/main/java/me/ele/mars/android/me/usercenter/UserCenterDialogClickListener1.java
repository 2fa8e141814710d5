/*
 * Passes a dialog click to the user-center fragment's onGenderChecked together with the dialog and
 * the clicked position; create binds one fragment to each listener.
 */
package me.ele.mars.android.me.usercenter;

import android.content.DialogInterface;

final class UserCenterDialogClickListener1 implements DialogInterface.OnClickListener {
    /**
     * Final, so every dialog click from this instance reaches the same fragment.
     */
    private final UserCenterActivity.UserCenterFragment fragment;

    private UserCenterDialogClickListener1(UserCenterActivity.UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterDialogClickListener1(fragment);
    }

    private static DialogInterface.OnClickListener newInstance(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterDialogClickListener1(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is forwarded as is: a list dialog gives the item position from 0, while a dialog
        // button gives a negative constant such as DialogInterface.BUTTON_POSITIVE.
        fragment.onGenderChecked(dialog, which);
    }
}
