/*
 * Connects to Huawei's push service through HMSAgent as a PushChannel, with one shared instance
 * reached through getInstance(). attach initialises the agent. start and connect both request a
 * connection, and every connect result is routed to handleConnectResult. start also enables
 * notification and normal messages, and stop destroys the agent and disables both kinds again. A
 * connect result of 0 requests a token, a fixed set of codes calls register(), and any other code
 * is only logged.
 */
package me.ele.mt.taco;

import android.app.Application;
import android.content.Context;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.TokenResult;

import me.ele.foundation.AppInfo;
import me.ele.mt.taco.push.PushChannel;
import me.ele.mt.taco.push.PushManager2;
import me.ele.mt.taco.util.TacoLogger;

/**
 * Singleton push channel backed by HMSAgent, reached only through getInstance().
 */
public class HuaweiPush extends PushChannel {
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static HuaweiPush INSTANCE = new HuaweiPush();

    public static HuaweiPush getInstance() {
        return INSTANCE;
    }

    private HuaweiPush() {
    }

    @Override
    public void attach(Context context, PushManager2 pushManager2) {
        super.attach(context, pushManager2);
        // The passed context is not used here: AppInfo.getContext() is cast to Application, so it
        // must be an Application instance or this throws ClassCastException.
        HMSAgent.init((Application) AppInfo.getContext());
    }

    /**
     * Uses the same callback path as start(), but does not touch the message-receive switches.
     */
    public void connect() {
        TacoLogger.getLogger("hw").info("connecting");
        HMSAgent.connect(null, new ConnectHandler() {
            @Override
            public void onConnect(int i) {
                handleConnectResult(i);
            }
        });

    }

    /**
     * i is the code handed to ConnectHandler.onConnect; only 0 is treated as success.
     */
    private void handleConnectResult(int i) {
        if (i == 0) {
            TacoLogger.getLogger("hw").info("connect success");
            // A token is requested only after a successful connect.
            HMSAgent.Push.getToken(new GetTokenHandler() {
                @Override
                public void onResult(int i, TokenResult tokenResult) {
                }
            });

        } else if (i == 6002 ||
                i == 6003 ||
                i == 6004 ||
                i == 6005 ||
                i == 907135700 ||
                i == 907135701 ||
                i == 907135702 ||
                i == 907135703 ||
                i == 21 ||
                i == 1 ||
                i == 3 ||
                i == 9 ||
                i == 2) {
            // these error codes also trigger register()
            register();
            // Codes in the list above call register() first and are then logged; for example 6002
            // registers, while 6001 goes to the plain log branch below.
            TacoLogger.getLogger("hw").info("error " + i);
        } else {
            TacoLogger.getLogger("hw").info("error " + i);
        }
    }

    @Override
    public String getName() {
        return "HWPush";
    }

    @Override
    public int getPriority() {
        // Returns a fixed 5, compared with 4 for the Meizu channel and 2 for MiPush.
        return 5;
    }

    @Override
    public String getDisplayName() {
        return "2.4.0.300";
    }

    @Override
    public void start(Context context) {
        HMSAgent.connect(null, new ConnectHandler() {
            @Override
            public void onConnect(int i) {
                handleConnectResult(i);
            }
        });
        // Runs as soon as HMSAgent.connect returns, not from the onConnect callback. true selects
        // notification messages and false selects normal messages.
        setMessageReceive(true, true);
        setMessageReceive(false, true);
    }

    @Override
    public void stop(Context context) {
        // The agent is destroyed before both message kinds are switched off.
        HMSAgent.destroy();
        setMessageReceive(true, false);
        setMessageReceive(false, false);
    }

    /**
     * An exception from either HMSAgent call is dropped, so start() and stop() still reach their
     * second setMessageReceive call.
     */
    private void setMessageReceive(boolean isNotify, boolean enable) {
        try {
            if (isNotify) {
                HMSAgent.Push.enableReceiveNotifyMsg(enable);
            } else {
                HMSAgent.Push.enableReceiveNormalMsg(enable);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void bindAlias2(Context context, String alias) {

    }

    @Override
    public boolean isSupported() {
        // Reports support unconditionally, without checking the device.
        return true;
    }

}
