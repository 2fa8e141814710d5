/*
 * Input for binding a phone: the number, a verification code and its hash value, set through
 * setters, with no getters.
 */
package me.ele.mars.model.request;

public class BindPhoneParams {
    private String phone;
    private String verificationCode;
    private String hashValue;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }
}
