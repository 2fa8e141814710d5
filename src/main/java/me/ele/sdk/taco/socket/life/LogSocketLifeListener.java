/*
 * Writes one debug line per socket life event, naming the callback, through a logger tagged with
 * the class TAG; the dispatcher adds one of these to its listeners when it is created.
 */
package me.ele.sdk.taco.socket.life;

import me.ele.mt.logging.Logger2;
import me.ele.mt.taco.util.TacoLogger;

public class LogSocketLifeListener implements SocketLifeListener{

    private static final String TAG = "LogSocketLifeListener";

    private Logger2 logger = TacoLogger.getLogger(TAG);

    @Override
    public void onCreate() {
        logger.debug("onCreate");
    }

    @Override
    public void onConnecting() {
        logger.debug("onConnecting");
    }

    @Override
    public void onAuthSuccess() {
        logger.debug("onAuthSuccess");
    }

    @Override
    public void onDisconnect() {
        logger.debug("onDisconnect");
    }

    @Override
    public void onDestroy() {
        logger.debug("onDestroy");
    }
}
