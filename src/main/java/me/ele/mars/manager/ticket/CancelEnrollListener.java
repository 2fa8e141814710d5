/*
 * Dialog click listener that forwards a confirmed cancel-enrollment to
 * TicketActionHandler.cancelEnroll. It uses the callback, task and state captured when the dialog
 * was built. TicketActionHandler.cancel builds it through create when the ticket status is
 * ENROLLED.
 */
package me.ele.mars.manager.ticket;

import android.content.DialogInterface;

import me.ele.mars.model.PartTimeTask;

final class CancelEnrollListener implements DialogInterface.OnClickListener {

    private final TicketActionHandler handler;
    private final PartTimeTask task;
    private final TicketState state;
    private final TicketCallback callback;

    /**
     * Private, so instances come only from the static factories.
     */
    private CancelEnrollListener(TicketActionHandler handler,
            TicketCallback callback,
            PartTimeTask task,
            TicketState state) {
        this.handler = handler;
        this.task = task;
        this.state = state;
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(TicketActionHandler handler,
            TicketCallback callback,
            PartTimeTask task,
            TicketState state) {
        return new CancelEnrollListener(handler, callback, task, state);
    }

    private static DialogInterface.OnClickListener createCopy(TicketActionHandler handler,
            TicketCallback callback,
            PartTimeTask task,
            TicketState state) {
        return new CancelEnrollListener(handler, callback, task, state);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and button index are passed on unchanged, but cancelEnroll ignores both. Any
        // button wired to this listener therefore sends the request.
        handler.cancelEnroll(callback, task, state, dialog, which);
    }
}
