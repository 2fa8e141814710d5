/*
 * Routes a dialog button press to SettingFragment.onWeChatUnbindConfirm, passing dialog and which
 * through untouched. This class never checks which button was pressed, so every button of a dialog
 * it is attached to reaches that method.
 */
package me.ele.mars.android.me;

import android.content.DialogInterface;

final class SettingFragmentDialogListenerTwo implements DialogInterface.OnClickListener {
    private final SettingActivity.SettingFragment fragment;

    private SettingFragmentDialogListenerTwo(SettingActivity.SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    public static DialogInterface.OnClickListener create(SettingActivity.SettingFragment fragment) {
        return new SettingFragmentDialogListenerTwo(fragment);
    }

    private static DialogInterface.OnClickListener newListener(SettingActivity.SettingFragment fragment) {
        return new SettingFragmentDialogListenerTwo(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.onWeChatUnbindConfirm(dialog, which);
    }
}
