/*
 * Plain holder of two strings, an account type and a types value, each read and written through
 * its own getter and setter.
 */
package me.ele.mars.model.request;

public class SetMsgToReadByTypesParams {
    private String accountType;
    private String types;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
