/*
 * Forwards a dialog click to the user-center fragment's onAvatarOptionSelected with the dialog and
 * the clicked position; create ties one fragment to each listener.
 */
package me.ele.mars.android.me.usercenter;

import android.content.DialogInterface;

final class UserCenterDialogClickListener3 implements DialogInterface.OnClickListener {
    /**
     * Final, so each instance stays with the fragment it was created for.
     */
    private final UserCenterActivity.UserCenterFragment fragment;

    private UserCenterDialogClickListener3(UserCenterActivity.UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterDialogClickListener3(fragment);
    }

    private static DialogInterface.OnClickListener newInstance(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterDialogClickListener3(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not remapped: the first list item arrives as 0, and a dialog button arrives as
        // a negative DialogInterface constant.
        fragment.onAvatarOptionSelected(dialog, which);
    }
}
