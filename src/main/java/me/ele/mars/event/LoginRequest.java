package me.ele.mars.event;

import java.io.Serializable;

/**
 * Third-party login outcome. Type 2 carries a result, 3 a cancel and 4 an error; account is the
 * platform name and platform its stored login params.
 */
public class LoginRequest {
    private int type;
    private String account;
    private Serializable platform;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Serializable getPlatform() {
        return platform;
    }

    public void setPlatform(Serializable platform) {
        this.platform = platform;
    }
}
