/*
 * Authentication state enum pairing each constant with a code from 0 to 3 and a label, both kept
 * in private fields.
 */
package me.ele.mars.model.enums;

public enum UserStatus {

    NOTAUTHENTICATION(0, "未认证"),
    AUTHENTICATING(1, "认证中"),
    AUTHENTICATED(2, "已认证"),
    AUTHENTICATION_FAILED(3, "认证失败");

    private int code;
    private String value;

    UserStatus(int code, String value) {
        this.code = code;
        this.value = value;
    }

}
