/*
 * Holds a phone number, its verification code and a hash value.
 */
package me.ele.mars.model.request;

public class VerifyMessageCodeParams {
    private String phoneNumber;
    private String verificationCode;
    private String hashValue;

}
