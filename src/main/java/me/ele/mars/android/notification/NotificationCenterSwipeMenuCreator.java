/*
 * Adapts SwipeMenuCreator to the fragment: whenever the list asks for a swipe menu,
 * create(SwipeMenu) delegates to addSwipeMenuItems, which adds the single green mark-read item.
 * Instances come only from the static create factory.
 */
package me.ele.mars.android.notification;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;

import me.ele.mars.android.notification.NotificationCenterActivity.NotificationCenterFragment;

final class NotificationCenterSwipeMenuCreator implements SwipeMenuCreator {
    private final NotificationCenterFragment fragment;

    private NotificationCenterSwipeMenuCreator(NotificationCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeMenuCreator create(NotificationCenterFragment fragment) {
        return (new NotificationCenterSwipeMenuCreator(fragment));
    }

    @Override
    public void create(SwipeMenu swipeMenu) {
        fragment.addSwipeMenuItems(swipeMenu);
    }
}
