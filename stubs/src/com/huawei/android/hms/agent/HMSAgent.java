// Stand-in for Huawei HMS push (com.huawei.*), which no registry serves. Plain: it registers nothing and delivers nothing unless called.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

/**
 * Records what it is given; connect and getToken keep their handlers and never call them.
 */
public class HMSAgent {
    public static Application application;
    public static ConnectHandler connectHandler;

    public static boolean init(Application app) {
        application = app;
        return true;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        connectHandler = handler;
    }

    public static void destroy() {
        application = null;
    }

    public static class Push {
        public static GetTokenHandler tokenHandler;
        public static boolean receiveNotifyMsg;
        public static boolean receiveNormalMsg;

        public static void getToken(GetTokenHandler handler) {
            tokenHandler = handler;
        }

        public static void enableReceiveNotifyMsg(boolean enable) {
            receiveNotifyMsg = enable;
        }

        public static void enableReceiveNormalMsg(boolean enable) {
            receiveNormalMsg = enable;
        }
    }
}
