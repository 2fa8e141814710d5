/*
 * One bill row. setNoBill is the only setter, so a placeholder row is a new BillModel with noBill
 * true, while billId stays 0 and the other fields stay null.
 */
package me.ele.mars.model;

import me.ele.mars.model.enums.PayStatus;

public class BillModel {
    private int billId;
    private String title;
    private String time;
    private String amount;
    /**
     * A PayStatus enum reference, null on a placeholder row.
     */
    private PayStatus status;
    /**
     * Marks the placeholder row shown when there are no bills.
     */
    private boolean noBill;

    public int getBillId() {
        return billId;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }

    public PayStatus getStatus() {
        return status;
    }

    public boolean isNoBill() {
        return noBill;
    }

    public void setNoBill(boolean noBill) {
        this.noBill = noBill;
    }
}
