/*
 * Process-wide entry point for the Taco push socket. init stores the listener and context and,
 * when screenAware is set, hooks app backgrounding. start2 or startFromCache then builds a
 * TacoSocketConfig and, if it is valid, connect starts TacoService and the screen watcher. The
 * running flag, set by connect and cleared by stop2, gates onHeartbeat, sendHeartbeat and
 * reconnect, while most other public calls forward straight to TacoService. Incoming data comes
 * back through dispatchPayload and dispatchEvent to the single registered listener.
 */
package me.ele.sdk.taco;

import android.app.Application;
import android.content.ComponentCallbacks2;

import me.ele.mt.logging.Logger2;
import me.ele.mt.taco.util.ForegroundTracker;
import me.ele.mt.taco.util.TacoLogger;
import me.ele.sdk.taco.util.ContextHolder;
import me.ele.sdk.taco.receiver.ScreenChange;
import me.ele.sdk.taco.service.TacoService;
import me.ele.sdk.taco.socket.TacoSocketConfig;

import payload.Payload;

public class TacoSocketClient {
    public final static String SOCKET_NAME = "taco-socket";
    /**
     * Eager singleton: the constructor runs when the class loads, before init can be called, so
     * channel creation relies on AppInfo's context rather than the one init stores.
     */
    private static final TacoSocketClient INSTANCE = new TacoSocketClient();
    private static final String LOG_TAG = "TacoSocket";

    private boolean running = false;
    private boolean screenAware = false;
    private ScreenChange screenChange;

    private Logger2 logger;
    private TacoListener listener;

    private TacoSocketClient() {
        logger = TacoLogger.getLogger(LOG_TAG);
        createScreenReceiver();

        NotificationHelper.createChannel();
    }

    private void createScreenReceiver() {
        // This callback calls TacoService.sendHeartbeat directly without checking running; it is
        // only registered by connect when screenAware is on, and stop2 unregisters it.
        screenChange = new ScreenChange(new Runnable() {
            @Override
            public void run() {
                TacoService.sendHeartbeat();
            }
        });
    }

    public static TacoSocketClient getInstance() {
        return INSTANCE;
    }

    /**
     * @param appName 应用名称
     * @param isOnline 是否在线环境
     * @param userName userName
     * @param password password
     * @param deviceId deviceId
     * @param topics topics
     * @param shardingKey 分片
     */
    public void start2(String appName, boolean isOnline,
                       String userName, String password,
                       String deviceId, String topics, String shardingKey) {

        TacoSocketConfig config = new TacoSocketConfig(userName, password, deviceId,
                appName, isOnline, topics, shardingKey);

        // An invalid config is only logged; nothing starts and running keeps its previous value.
        logger.debug("start(xxx) isValid " + config.isValid());
        if (config.isValid()) {
            connect(config);
        }
    }


    /**
     * @param screenAware 是否对息屏和后台推进java心跳
     * @param app application
     * @param listener 消息监听
     */
    public void init(boolean screenAware, Application app, TacoListener listener) {
        // Call init before start2 or startFromCache, because connect reads screenAware when
        // deciding whether to register the screen watcher.
        this.screenAware = screenAware;
        this.listener = listener;
        ContextHolder.setContext(app.getApplicationContext());

        if (screenAware) {
            // Going to the background triggers reconnect, which asks TacoService to go foreground,
            // but only while running.
            ForegroundTracker.getInstance().addListener(new ForegroundTracker.ForegroundListener() {
                @Override
                public void onBackground() {
                    if (running) {
                        TacoSocketClient.this.reconnect();
                    }
                }
            });
        }
    }

    private void startScreenWatch() {
        if (screenAware) {
            screenChange.register();
        }
    }

    public void startFromCache() {
        // Reuses a config saved by an earlier start; with no cached config or an invalid one,
        // nothing happens.
        TacoSocketConfig config = TacoSocketConfig.fromCache();
        logger.debug("start()");
        if (config != null && config.isValid()) {
            connect(config);
        }
    }

    public void stop2() {
        logger.debug("stop()");
        // Cleared first so the background listener and the heartbeat paths see the client as
        // stopped during shutdown.
        running = false;

        TacoService.stop();
        screenChange.unregister();
    }

    /**
     * Only the trim level TRIM_MEMORY_UI_HIDDEN, given when the app's screens go to the background,
     * triggers a heartbeat, and only while running with screenAware on.
     */
    public void onHeartbeat(int level) {
        if (screenAware && running) {
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                sendHeartbeat();
            }
        }
    }

    public void dispatchPayload(boolean accurate, String type, String key, byte[] data, Payload.Meta meta) {
        // Before init sets a listener, incoming payloads and events are dropped.
        if (listener != null) {
            listener.onPayload(type, accurate, key, data, meta);
        }
    }

    public void dispatchEvent(String type) {
        if (listener != null) {
            listener.onEvent(type);
        }
    }

    public void send(String action, String key) {
        TacoService.reshard(action, key);
    }

    private void connect(TacoSocketConfig config) {
        // Set before the service starts so the flag is already true when the first callbacks check
        // it.
        running = true;
        TacoService.start(config);
        startScreenWatch();
    }

    public void sendMessage(boolean isMandatory, String topics, String shardingKey) {
        TacoService.restart(isMandatory, topics, shardingKey);
    }

    /**
     * Restarts the service with no topics, no sharding key and a non-mandatory flag instead of
     * stopping it; running stays true.
     */
    public void disconnect() {
        TacoService.restart(false, null, null);
    }

    private void sendHeartbeat() {
        if (running) {
            TacoService.background();
        }
    }

    private void reconnect() {
        if (running) {
            TacoService.foreground();
        }
    }

    public void sendData(String data) {
        TacoService.sendOpenAck(data);
    }
}
