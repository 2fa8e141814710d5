// Stand-in for Huawei HMS push (com.huawei.*), which no registry serves. Plain: it registers nothing and delivers nothing unless called.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
