/*
 * Shows the tickets the base list loads for type code 40.
 */
package me.ele.mars.android.ticket;

/**
 * 已完成
 */
public class FinishedTicketListFragment extends BaseTicketListFragment {

    @Override
    protected int getTicketType() {
        return 40;
    }
}
