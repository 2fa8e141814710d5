// Stand-in for Huawei HMS push (com.huawei.*), which no registry serves. Plain: it registers nothing and delivers nothing unless called.
package com.huawei.android.hms.agent.push.handler;

import com.huawei.hms.support.api.push.TokenResult;

public interface GetTokenHandler {
    void onResult(int rst, TokenResult result);
}
