/*
 * Shows the tickets the base list loads for type code 30.
 */
package me.ele.mars.android.ticket;

/**
 * 待工作： 已接单
 */
public class EmployedTicketListFragment extends BaseTicketListFragment {

    @Override
    protected int getTicketType() {
        return 30;
    }
}
