/*
 * Sends a dialog click to the user-center fragment's onGenderConfirmed, along with the dialog and
 * the index or button code; create wraps one fragment per listener.
 */
package me.ele.mars.android.me.usercenter;

import android.content.DialogInterface;

final class UserCenterDialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Assigned only by the constructor, so the target fragment never changes.
     */
    private final UserCenterActivity.UserCenterFragment fragment;

    private UserCenterDialogClickListener2(UserCenterActivity.UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterDialogClickListener2(fragment);
    }

    private static DialogInterface.OnClickListener newInstance(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterDialogClickListener2(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which goes through untouched, so the fragment must tell list positions (0 and up) from
        // negative button constants such as DialogInterface.BUTTON_POSITIVE.
        fragment.onGenderConfirmed(dialog, which);
    }
}
