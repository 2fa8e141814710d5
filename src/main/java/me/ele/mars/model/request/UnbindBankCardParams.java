/*
 * Request to unbind a bank card, carrying the card number and the password as given.
 */
package me.ele.mars.model.request;

public class UnbindBankCardParams {
    private String cardNo;
    private String password;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
