package me.ele.mars.model.request;

import java.util.List;

public class SetMsgToReadParams {
    private String accountType;
    private List<String> ids;

    public SetMsgToReadParams() {
        this.accountType = "PTE";
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
