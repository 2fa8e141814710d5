// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. Plain: it registers nothing and delivers nothing unless called.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
