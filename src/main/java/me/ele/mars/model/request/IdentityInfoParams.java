/*
 * Write-only request body with a person's name and ID number, each set on its own.
 */
package me.ele.mars.model.request;

public class IdentityInfoParams {
    private String name;
    private String idNo;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
