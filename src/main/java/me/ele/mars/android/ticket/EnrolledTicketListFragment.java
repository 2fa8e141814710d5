/*
 * Lists type-20 tickets and also reloads whenever a Stub event arrives on the main thread.
 */
package me.ele.mars.android.ticket;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.event.Stub;

/**
 * 已报名
 */
public class EnrolledTicketListFragment extends BaseTicketListFragment {

    @Override
    protected int getTicketType() {
        return 20;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onApplyResultEvent(Stub event) {
        refresh();
    }
}
