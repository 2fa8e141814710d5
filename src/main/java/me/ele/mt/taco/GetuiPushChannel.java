/*
 * Singleton PushChannel that drives the push SDK: attach initializes the SDK service and registers
 * GetuiIntentService to receive its callbacks, while start and stop turn push on and off.
 * Receivers reach the channel through getInstance to report client IDs and payloads.
 */
package me.ele.mt.taco;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;

import me.ele.mt.taco.push.PushChannel;
import me.ele.mt.taco.push.PushManager2;

/**
 * 个推
 */
public class GetuiPushChannel extends PushChannel {

    /**
     * Created eagerly at class load, and the private constructor keeps it the only instance.
     */
    private static final GetuiPushChannel INSTANCE = new GetuiPushChannel();

    private GetuiPushChannel() { }

    public static GetuiPushChannel getInstance() {
        return INSTANCE;
    }

    @Override
    public void attach(Context context, PushManager2 pushManager2) {
        super.attach(context, pushManager2);
        PushManager instance = PushManager.getInstance();
        instance.initialize(context.getApplicationContext(), PushService.class);
        instance.registerPushIntentService(context.getApplicationContext(), GetuiIntentService.class);
    }

    @Override
    public void bindAlias2(Context context, String alias) {
        PushManager.getInstance().bindAlias(context, alias);
    }

    @Override
    public String getName() {
        return "getui";
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public String getDisplayName() {
        return "4.3.0.0";
    }

    @Override
    public void start(Context context) {
        // Runtime exceptions from the SDK are swallowed here and in stop, so neither method passes
        // them to the caller.
        try {
            PushManager.getInstance().turnOnPush(context);
        } catch (RuntimeException ignored) {
        }

    }

    @Override
    public void stop(Context context) {
        try {
            PushManager.getInstance().turnOffPush(context);
        } catch (RuntimeException ignored) {
        }
    }
}
