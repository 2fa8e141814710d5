package me.ele.mars.manager.ticket;

import android.view.View;

import me.ele.mars.base.BaseActivity;

/**
 * holder of actions involving ticket which is available for mars-client.
 */
@SuppressWarnings("unused")
public interface TicketActions {

    /**
     * These are the codes passed to TicketCallback.onResult. They are separate from the
     * Status.Action view tags that select the action.
     */
    int ACCEPT = 1;
    int REJECT = 2;
    int START = 3;
    int FINISH = 4;
    int CANCEL = 5;

    int REMIND_PAY = 6;

    void onAction(BaseActivity activity, View view, TicketState ticketState, TicketCallback callback);
}
