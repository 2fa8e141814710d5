package me.ele.mt.grand;

import android.content.Context;

/**
 * What a module gets at init: the application context and the engine that builds gateway clients.
 */
public class GrandContext {

    private final Context context;
    private final GrandEngine engine;

    GrandContext(Context context, GrandEngine engine) {
        this.context = context;
        this.engine = engine;
    }

    public Context getContext() {
        return context;
    }

    public GrandEngine getEngine() {
        return engine;
    }
}
