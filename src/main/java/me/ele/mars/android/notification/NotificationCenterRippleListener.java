/*
 * Forwards completion of the ripple animation on the toolbar's right-hand button to the fragment's
 * onMarkAllReadClicked, so marking all read starts only after the ripple finishes. Instances come
 * only from create.
 */
package me.ele.mars.android.notification;

import com.andexert.library.RippleView;

import me.ele.mars.android.notification.NotificationCenterActivity.NotificationCenterFragment;

final class NotificationCenterRippleListener implements RippleView.OnRippleCompleteListener {
    private final NotificationCenterFragment fragment;

    private NotificationCenterRippleListener(NotificationCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static RippleView.OnRippleCompleteListener create(NotificationCenterFragment fragment) {
        return (new NotificationCenterRippleListener(fragment));
    }

    @java.lang.Override
    public void onComplete(RippleView rippleView) {
        fragment.onMarkAllReadClicked(rippleView);
    }
}
