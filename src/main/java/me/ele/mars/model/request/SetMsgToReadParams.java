/*
 * Marks messages as read by id; the constructor fixes accountType to "PTE", and it has no setter.
 */
package me.ele.mars.model.request;

import java.util.List;

public class SetMsgToReadParams {
    private String accountType;
    private List<String> ids;

    public SetMsgToReadParams() {
        this.accountType = "PTE";
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
