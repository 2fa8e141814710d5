/*
 * Pairs each payment or withdrawal outcome with a display label and two Android colour resource
 * IDs, one for the status text and one for the amount. The two failure states use the fail pair,
 * and the other three share the normal pair.
 */
package me.ele.mars.model.enums;

import me.ele.mars.R;

public enum PayStatus {
    PAY_SUCCESS("支付成功", R.color.pay_status_txt_normal, R.color.pay_status_num_normal),
    PAY_FAIL("支付失败", R.color.pay_status_txt_fail, R.color.pay_status_num_fail),
    WITHDRAW_IN_PROCESS("提现中", R.color.pay_status_txt_normal, R.color.pay_status_num_normal),
    WITHDRAW_SUCCESS("提现成功", R.color.pay_status_txt_normal, R.color.pay_status_num_normal),
    WITHDRAW_FAIL("提现失败", R.color.pay_status_txt_fail, R.color.pay_status_num_fail);

    private String status;
    private int txtColor;
    private int numColor;

    PayStatus(String status, int txtColor, int numColor) {
        this.status = status;
        this.txtColor = txtColor;
        this.numColor = numColor;
    }

    public String getStatus() {
        return status;
    }

    public int getTxtColor() {
        return txtColor;
    }

    public int getNumColor() {
        return numColor;
    }

    /**
     * These setters change the shared enum constant, so a new value is seen everywhere that
     * constant is used.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setTxtColor(int txtColor) {
        this.txtColor = txtColor;
    }

    public void setNumColor(int numColor) {
        this.numColor = numColor;
    }
}
