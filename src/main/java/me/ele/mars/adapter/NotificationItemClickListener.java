/*
 * Ripple-completion callback for one notification row. It captures the adapter, parent, row
 * RippleView and position when made through create. On onComplete it passes them, together with
 * the RippleView that reported completion, to NotificationMainAdapter.dispatchItemClick.
 */
package me.ele.mars.adapter;

import android.view.ViewGroup;

import com.andexert.library.RippleView;

final class NotificationItemClickListener implements RippleView.OnRippleCompleteListener {

    private final NotificationMainAdapter adapter;
    private final ViewGroup parent;
    private final RippleView rippleView;
    /**
     * Fixed at creation, so the listener must be created again when its row is rebound to another
     * position.
     */
    private final int position;

    private NotificationItemClickListener(NotificationMainAdapter adapter, ViewGroup parent, RippleView rippleView, int position) {
        this.adapter = adapter;
        this.parent = parent;
        this.rippleView = rippleView;
        this.position = position;
    }

    public static RippleView.OnRippleCompleteListener create(NotificationMainAdapter adapter, ViewGroup parent, RippleView rippleView, int position) {
        return new NotificationItemClickListener(adapter, parent, rippleView, position);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        adapter.dispatchItemClick(parent, this.rippleView, position, rippleView);
    }
}
