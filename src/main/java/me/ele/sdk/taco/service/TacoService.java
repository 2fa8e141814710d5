/*
 * Runs the socket client inside an Android Service that is driven only by start intents. Each
 * static helper builds an Intent with an integer op code plus extras and hands it to
 * AlarmHelper.startServiceSafely. onStartCommand decodes the op and calls the matching private
 * method. The single TacoMessageClient field is the shared state: connectAndAck keeps, replaces or
 * creates it, and the lighter commands act only while it reports connected. RESTART and OPEN_ACK
 * need the config that START persisted, so they do nothing before a valid START or after STOP
 * clears it.
 */
package me.ele.sdk.taco.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import me.ele.foundation.AppInfo;
import me.ele.mt.logging.Logger2;
import me.ele.mt.taco.util.TacoLogger;
import me.ele.sdk.taco.util.AlarmHelper;
import me.ele.sdk.taco.socket.TacoSocketConfig;
import me.ele.sdk.taco.socket.client.TacoMessageClient;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TacoService extends Service {
    /**
     * Intent extra holding one of the CMD_ codes; every helper below sets it, and onStartCommand
     * switches on it.
     */
    private static final String KEY_OP = "op";

    private static final String KEY_MESSAGE_ID = "messageId";
    private static final String KEY_MESSAGE_CHANNEL = "message_channel";
    private static final String KEY_IS_NOTIFICATION = "isNotification";
    private static final String KEY_SHARDING_KEY = "sharding_key";
    private static final String KEY_OPEN_ACK_ID = "open_ack_id";
    private static final String KEY_SHADING_VAL = "shading_val";

    private static final String TAG = "TacoService";
    private Logger2 logger = TacoLogger.getLogger(TAG);

    /**
     * An invalid config makes putIntent return false, so nothing is sent and the service is not
     * started.
     */
    public static void start(TacoSocketConfig config) {
        Intent intent = new Intent(AppInfo.getContext(), TacoService.class);
        if (config.putIntent(intent)) {
            intent.putExtra(KEY_OP, CMD_START);
            AlarmHelper.startServiceSafely(intent);
        }
    }

    /**
     * Carries no config; the service side wipes the cached config and stops the client.
     */
    public static void stop() {
        Intent intent = new Intent(AppInfo.getContext(), TacoService.class);
        intent.putExtra(KEY_OP, CMD_STOP);
        AlarmHelper.startServiceSafely(intent);
    }

    /**
     * @param ack 是否是通知消息
     * @param messageId 为null时不附带ack信息
     * @param channel ack渠道
     */
    public static void restart(boolean ack, String messageId, String channel) {
        Intent intent = new Intent(AppInfo.getContext(), TacoService.class);
        intent.putExtra(KEY_OP, CMD_RESTART);
        // A null messageId sets no ack extras, so the service reads a null id and takes the plain
        // reconnect path. A non-null id makes it connect and send an ack of type 1 when ack is
        // true, or type 2 when it is false.
        if (messageId != null) {
            intent.putExtra(KEY_IS_NOTIFICATION, ack);
            intent.putExtra(KEY_MESSAGE_ID, messageId);
            intent.putExtra(KEY_MESSAGE_CHANNEL, channel);
        }
        AlarmHelper.startServiceSafely(intent);
    }

    public static void background() {
        Intent intent = new Intent(AppInfo.getContext(), TacoService.class);
        intent.putExtra(KEY_OP, CMD_BACKGROUND);
        AlarmHelper.startServiceSafely(intent);
    }

    public static void foreground() {
        Intent intent = new Intent(AppInfo.getContext(), TacoService.class);
        intent.putExtra(KEY_OP, CMD_FOREGROUND);
        AlarmHelper.startServiceSafely(intent);
    }

    public static void sendHeartbeat() {
        Intent intent = new Intent(AppInfo.getContext(), TacoService.class);
        intent.putExtra(KEY_OP, CMD_HEARTBEAT);
        AlarmHelper.startServiceSafely(intent);
    }

    /**
     * The service side reuses the cached config and sends an ack of type 3; an empty id is dropped
     * there.
     */
    public static void sendOpenAck(String messageId) {
        AlarmHelper.startServiceSafely(
                new Intent(AppInfo.getContext(), TacoService.class)
                        .putExtra(KEY_OP, CMD_OPEN_ACK)
                        .putExtra(KEY_OPEN_ACK_ID, messageId)
        );
    }

    /**
     * The service caches the new pair and forwards it over the socket only if both strings are
     * non-empty.
     */
    public static void reshard(String shardingKey, String shardingVal) {
        AlarmHelper.startServiceSafely(
                new Intent(AppInfo.getContext(), TacoService.class)
                        .putExtra(KEY_OP, CMD_RESHARD)
                        .putExtra(KEY_SHARDING_KEY, shardingKey)
                        .putExtra(KEY_SHADING_VAL, shardingVal)
        );
    }

    /**
     * Op codes start at 1, so the getIntExtra default of 0 matches no case and such an intent is
     * ignored.
     */
    private static final int CMD_START = 1;
    private static final int CMD_STOP = 2;
    private static final int CMD_RESTART = 3;
    private static final int CMD_FOREGROUND = 4;
    private static final int CMD_BACKGROUND = 5;
    private static final int CMD_HEARTBEAT = 6;
    private static final int CMD_RESHARD = 7;
    private static final int CMD_OPEN_ACK = 8;

    @Override
    public void onCreate() {
        super.onCreate();
        logger.debug("TacoService.onCreate");
    }

    /**
     * Binding is not supported; every command travels as a start intent.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Runs on the main thread, which is what serializes every access to socketClient.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stays START_NOT_STICKY for STOP, RESTART, unknown ops and a null intent, so those never
        // ask the system to recreate the service.
        int mode = START_NOT_STICKY;
        String shardingKey;
        String shardingVal;

        // A null intent arrives when the system recreates a sticky service; it carries no op, so
        // nothing is done.
        if (intent != null) {
            switch (intent.getIntExtra(KEY_OP, 0)) {

                case CMD_START: {
                    logger.wtf("CMD_START");
                    // Asks the system to redeliver this intent, and with it the serialized config,
                    // if the process is killed.
                    mode = START_REDELIVER_INTENT;
                    handleStart(intent);
                    break;
                }

                case CMD_STOP: {
                    logger.wtf("CMD_STOP  ");
                    // Clearing the cache first means later RESTART and OPEN_ACK intents find no
                    // config and do nothing.
                    TacoSocketConfig.clean();
                    disconnect();
                    break;
                }

                case CMD_RESTART: {
                    logger.wtf("CMD_RESTART  ");
                    String messageId = intent.getStringExtra(KEY_MESSAGE_ID);
                    boolean isNotification = intent.getBooleanExtra(KEY_IS_NOTIFICATION, false);
                    String channel = intent.getStringExtra(KEY_MESSAGE_CHANNEL);

                    TacoSocketConfig config = TacoSocketConfig.fromCache();
                    // fromCache returns only valid configs, so null here means START never cached
                    // one or STOP cleared it.
                    if (config != null) {
                        // ack类型：通知为1，消息为2
                        int operation = isNotification ? 1 : 2;

                        // Example: restart(true, null, c) yields a null id, so the client is
                        // stopped and rebuilt with no ack. restart(true, "m1", c) keeps a matching
                        // live client and sends ack type 1 for m1.
                        if (TextUtils.isEmpty(messageId)) {
                            reconnect(config, operation, messageId, channel);
                        } else {
                            connectAndAck(config, operation, messageId, channel);
                        }
                    }
                    break;
                }

                case CMD_FOREGROUND: {
                    logger.wtf("CMD_FOREGROUND");
                    sendForeground();
                    // Sticky, so the service is recreated after being killed; the null intent it
                    // then receives is ignored.
                    mode = START_STICKY;
                    break;
                }

                case CMD_BACKGROUND: {
                    logger.wtf("CMD_BACKGROUND ");
                    sendBackground();
                    mode = START_STICKY;
                    break;
                }

                case CMD_HEARTBEAT: {
                    logger.wtf("CMD_HEARTBEAT ");
                    sendHeartbeatMessage();
                    mode = START_STICKY;
                    break;
                }

                case CMD_RESHARD: {
                    logger.wtf("CMD_RESHARD");
                    shardingKey = intent.getStringExtra(KEY_SHARDING_KEY);
                    shardingVal = intent.getStringExtra(KEY_SHADING_VAL);
                    // Both values must be non-empty; otherwise neither the cache nor the socket is
                    // touched.
                    if (!TextUtils.isEmpty(shardingKey)
                            && !TextUtils.isEmpty(shardingVal)) {

                        // 更新新的配置
                        TacoSocketConfig config = TacoSocketConfig.fromCache();
                        // Persisting the pair means the next config read from the cache carries
                        // it.
                        if (config != null) {
                            config.shardingKey = shardingKey;
                            config.shadingVal = shardingVal;
                            config.saveConfigCache();
                        }
                        // Runs even when no config is cached; it sends only if a client is
                        // connected.
                        applyReshard(shardingKey, shardingVal);
                    }
                    mode = START_STICKY;
                    break;
                }

                case CMD_OPEN_ACK: {
                    TacoSocketConfig config = TacoSocketConfig.fromCache();
                    String openAckId = intent.getStringExtra(KEY_OPEN_ACK_ID);
                    if (config != null && config.isValid()
                            && !TextUtils.isEmpty(openAckId)) {
                        connectAndAck(config, 3, openAckId, null);
                    }
                    mode = START_STICKY;
                    break;
                }

            }
        }

        return mode;
    }

    /**
     * Only a valid config from the intent is cached and used; a missing or invalid one leaves the
     * current client untouched.
     */
    private void handleStart(Intent intent) {
        TacoSocketConfig socketConfig = TacoSocketConfig.fromIntent(intent);
        if (socketConfig != null && socketConfig.isValid()) {
            socketConfig.saveConfigCache();
            connect(socketConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.debug("TacoService.onDestroy");
    }

    /**
     * The only connection; it is created in connectAndAck and still referenced after disconnect
     * stops it.
     */
    private TacoMessageClient socketClient;

    private boolean isConnected() {
        return socketClient != null && socketClient.isConnected();
    }

    @MainThread
    private void applyReshard(String key, String val) {
        // Dropped silently when nothing is connected, though the new pair is already in the cache.
        if (this.isConnected()) {
            socketClient.sendRequest(key, val);
        }
    }

    @MainThread
    private void sendHeartbeatMessage() {
        if (this.isConnected()) {
            socketClient.sendHeartbeat();
        }
    }

    @MainThread
    private void sendBackground() {
        if (this.isConnected()) {
            socketClient.useBackgroundHeartbeat();
        }
    }

    @MainThread
    private void sendForeground() {
        if (this.isConnected()) {
            socketClient.useForegroundHeartbeat();
        }
    }

    @MainThread
    private void reconnect(TacoSocketConfig config, int ackType, String messageId, String channel) {
        // Stops the current client, then connectAndAck keeps, replaces or creates one and sends
        // the ack if the id is non-empty.
        disconnect();
        connectAndAck(config, ackType, messageId, channel);
    }

    @MainThread
    private void connect(TacoSocketConfig config) {
        // Ack type -1 with a null id means no ack packet is sent.
        connectAndAck(config, -1, null, null);
    }

    @MainThread
    private void connectAndAck(@NonNull TacoSocketConfig config, int ackType, String messageId, String channel) {
        // A live client with an equal config is kept. A different config stops it and starts a new
        // client if valid. With nothing connected, a valid config starts a fresh client.
        if (this.isConnected()) {
            if (!socketClient.isSameConfig(config)) {
                socketClient.stop();
                socketClient = null;
                if (config.isValid()) {
                    socketClient = new TacoMessageClient(config);
                    socketClient.start();
                }
            }
        }  else if (config.isValid()) {
            socketClient = new TacoMessageClient(config);
            socketClient.start();
        }

        // The ack goes through whichever client is now held; an empty id sends nothing.
        if (!TextUtils.isEmpty(messageId) && socketClient != null) {
            socketClient.sendPacket(ackType, messageId, channel);
        }
    }

    @MainThread
    private void disconnect() {
        // The reference is kept, so isConnected afterwards depends on what the stopped client
        // reports.
        if (socketClient != null) {
            socketClient.stop();
        }
    }
}
