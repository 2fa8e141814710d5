/*
 * Input for changing the account phone: the old and new number with a verification code and its
 * hash value, all set through setters, with no getters.
 */
package me.ele.mars.model;

public class ModifyPhoneParams {
    private String oldPhone;
    private String newPhone;
    private String verificationCode;
    private String hashValue;

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }
}
