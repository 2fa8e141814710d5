/*
 * Withdrawal request: an amount, the target bank card and the password. Amount and card can be
 * read back, while the password is write-only, and the whole object is Serializable.
 */
package me.ele.mars.model.request;

import java.io.Serializable;

public class WithdrawParams implements Serializable {
    private double amount;
    private String bankCard;
    private String password;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
