package me.ele.mt.grand;

import android.content.Context;

import me.ele.foundation.AppInfo;
import me.ele.mt.grand.internal.GatewayRegistry;
import me.ele.mt.grand.query.QueryModule;

/**
 * Process-wide entry of Grand: registers modules, gives each its GrandContext at once, and
 * carries the built-in QueryModule, whose probe is asked for once after start.
 */
public final class GrandClient {

    /**
     * The message QueryModule answers with a probe request.
     */
    public static final int MSG_CHECK_VERSION = 123;

    private static volatile GrandClient instance;

    private final GatewayRegistry registry = new GatewayRegistry();
    private final GrandEngine engine = new GrandEngine(registry);
    private final GrandContext context;

    public static GrandClient getInstance() {
        if (instance == null) {
            synchronized (GrandClient.class) {
                if (instance == null) {
                    instance = new GrandClient(AppInfo.getContext());
                }
            }
        }
        return instance;
    }

    private GrandClient(Context context) {
        this.context = new GrandContext(context.getApplicationContext(), engine);
        register(new QueryModule());
        engine.getMessageDispatcher().sendEmptyMessage(MSG_CHECK_VERSION);
    }

    public void register(GrandModule module) {
        registry.register(module);
        module.onGrandInit(context);
    }
}
