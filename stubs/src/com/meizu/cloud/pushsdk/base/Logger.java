// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves. Plain: it registers nothing and delivers nothing unless called.
package com.meizu.cloud.pushsdk.base;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public boolean debugMode;

    public static Logger get() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
