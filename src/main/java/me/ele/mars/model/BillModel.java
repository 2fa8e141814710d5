package me.ele.mars.model;

import me.ele.mars.model.enums.PayStatus;

public class BillModel {
    private int billId;
    private String title;
    private String time;
    private String amount;
    private PayStatus status;
    /**
     * Marks the placeholder row shown when there are no bills.
     */
    private boolean noBill;

    public int getBillId() {
        return billId;
    }

    public void setBillId(int billId) {
        this.billId = billId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public PayStatus getStatus() {
        return status;
    }

    public void setStatus(PayStatus status) {
        this.status = status;
    }

    public boolean isNoBill() {
        return noBill;
    }

    public void setNoBill(boolean noBill) {
        this.noBill = noBill;
    }
}
