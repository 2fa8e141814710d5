/*
 * Relays the date a user picks in a DatePickerDialog to the user-center fragment's onBirthdaySet,
 * along with the picker; create wraps one fragment per listener.
 */
package me.ele.mars.android.me.usercenter;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class UserCenterDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Set once in the constructor, so each chosen date reaches the same fragment.
     */
    private final UserCenterActivity.UserCenterFragment fragment;

    private UserCenterDateSetListener(UserCenterActivity.UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static DatePickerDialog.OnDateSetListener create(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterDateSetListener(fragment);
    }

    private static DatePickerDialog.OnDateSetListener newInstance(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterDateSetListener(fragment);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // All four values pass through unchanged; the month keeps the platform picker's zero-based
        // numbering, so March arrives as 2, not 3.
        fragment.onBirthdaySet(datePicker, year, month, dayOfMonth);
    }
}
