/*
 * Runs the connection life cycle on one Handler thread: connecting with backoff, signing in,
 * sending packets and heartbeats, resending unacknowledged packets and reconnecting after errors.
 * Work is serialized as handler messages. A separate ReceiveThread reads the socket and calls into
 * the listener built in the constructor, and those callbacks queue writes through the handler.
 * Failures on either side end in scheduleReconnect, whose three queued messages report a heartbeat
 * failure, close the socket and connect again. send, updateSharding and cancelHeartbeat queue
 * nothing while handler is null, that is, before start.
 */
package me.ele.sdk.taco.socket.client;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.ele.foundation.AppInfo;
import me.ele.mt.logging.Logger2;
import me.ele.mt.taco.util.FileUtils;
import me.ele.mt.taco.util.TacoLogger;
import me.ele.sdk.taco.injection.ComponentHolder;
import me.ele.sdk.taco.receiver.TacoMessageReceiver;
import me.ele.sdk.taco.socket.TacoPacket;
import me.ele.sdk.taco.socket.TacoPacketFactory;
import me.ele.sdk.taco.socket.TacoSocketConfig;
import me.ele.sdk.taco.socket.TimeoutConfig;
import me.ele.sdk.taco.socket.exception.DealTacoException;
import me.ele.sdk.taco.socket.exception.InvalidAppException;
import me.ele.sdk.taco.socket.exception.InvalidTokenException;
import me.ele.sdk.taco.socket.exception.TokenExpiredException;
import me.ele.sdk.taco.socket.life.SocketLifeDispatcher;
import me.ele.sdk.taco.socket.life.SocketLifeListener;
import me.ele.sdk.taco.socket.strategy.BackoffTimer;
import me.ele.sdk.taco.util.NetworkUtils;
import me.ele.skynet.custom.CustomDataBuilder;

import payload.Payload;

/**
 * Socket逻辑线程
 */
public class SocketThread extends HandlerThread {

    /**
     * Message codes for SocketHandler. Each maps to one private method run on this thread's
     * looper.
     */
    private static final int MSG_CONNECT = 1;
    private static final int MSG_SEND = 2;
    private static final int MSG_CHECK_FLUSH = 3;
    private static final int MSG_HEARTBEAT = 4;
    private static final int MSG_CLOSE = 5;
    private static final int MSG_SIGN_CHECK = 6;
    private static final String THREAD_TAG = "SocketThread";
    private SocketHandler handler;
    /**
     * Holds sent packets until acknowledged. Every write adds to it.
     */
    @Inject
    PacketStore packetStore;
    /**
     * Heartbeat strategy: it is told about heartbeat success and failure, and it supplies the
     * delay in seconds until the next heartbeat.
     */
    @Inject
    TacoConnectionManager switchableWriter;
    /**
     * Reconnect backoff: canConnect sleeps for its next interval, and a successful sign-in resets
     * it.
     */
    @Inject
    BackoffTimer sessionConfig;
    private volatile boolean quitting;
    private volatile boolean connected;
    private volatile boolean signedIn;
    private TacoSocketConfig config;
    private SocketConnection connection;
    private PacketWriter writer;
    private ReceiveThread receiver;
    private boolean started;
    /**
     * Time the last heartbeat was sent, or -1 before the first. It is used to space the next
     * heartbeat from the last send.
     */
    private long lastHeartbeatTime;
    /**
     * Counts InvalidTokenException reports since the last successful sign-in.
     */
    private int retryCount;

    private Logger2 log = TacoLogger.getLogger("taco socket " + hashCode());

    private SocketLifeListener stateTracker;//链路状态跟踪器

    public SocketThread(
            List<TacoPacket> packets,
            TacoSocketConfig config) {
        super("taco socket ");
        ComponentHolder.getComponent().injectHeartbeat(this);

        retryCount = 0;
        connection = new SocketConnection();
        lastHeartbeatTime = -1;
        stateTracker = SocketLifeDispatcher.getInstance();
        this.config = config;

        stateTracker.onCreate();

        //数据发送失败，那么直接重连
        writer = new PacketWriter(new ErrorListener() {
            @Override
            public void onError(Exception e) {
                log.debug(Log.getStackTraceString(e));
                // Every caller of write in this class runs on the handler thread, so the reconnect
                // messages are queued directly, with no classification of the error.
                scheduleReconnect();
            }

        });
        //出错 断开重连
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onError(final Exception e) {
                // Receive errors arrive on the receive thread. Posting moves the classification
                // onto the handler thread, where retryCount and the reconnect messages are handled
                // in order.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e instanceof InvalidAppException | e instanceof DealTacoException) {
                            //authorization fails ，don't retry
                            log.debug(Log.getStackTraceString(e));
                            stop();
                        } else if (e instanceof TokenExpiredException) {
                            log.debug(Log.getStackTraceString(e));
                            stop();
                             /*socket长链token过期了 需要告知token服务重新获取token*/
                            TacoMessageReceiver.sendTokenError();
                        } else if (e instanceof InvalidTokenException) {
                            log.debug(Log.getStackTraceString(e));
                            // Trace: the first four reports compare 0 to 3 and only log. The fifth
                            // compares 4, stops and sends the token error.
                            if (retryCount++ >= 4) {
                                stop();
                                 /*socket长链token过期了 需要告知token服务重新获取token*/
                                TacoMessageReceiver.sendTokenError();
                            }
                        } else {
                            log.debug(Log.getStackTraceString(e));
                            // Any other error, including end of stream and server codes such as
                            // HEARTBEAT_TIMEOUT, triggers a reconnect.
                            scheduleReconnect();
                        }
                    }
                });
            }
        };
        //数据接收失败，那么直接重连
        receiver = new ReceiveThread(new ReceiveThread.PacketListener() {

            @Override
            public void onRawMessage(Payload.RawMessage message) {
                TacoMessageReceiver.sendMessageWithCompat(false, message.toByteArray(), true);
                // Delivers the message first, then queues its ack as MSG_SEND so the write happens
                // on the handler thread.
                handler.sendMessage(handler.obtainMessage(MSG_SEND, TacoPacketFactory.msgAckPacket(message.getId())));
            }

            @Override
            public void onMessage(Payload.Message message) {
                TacoMessageReceiver.sendMessage(false, message.toByteArray());
                handler.sendMessage(handler.obtainMessage(MSG_SEND, TacoPacketFactory.messageAckPacket(message.getId(), null)));
            }

            @Override
            public void onNotification(Payload.Notification notification) {
                TacoMessageReceiver.sendMessage(true, notification.toByteArray());
                handler.sendMessage(handler.obtainMessage(MSG_SEND, TacoPacketFactory.notificationAckPacket(notification.getId(), null)));
            }

            @Override
            public void onSignInSuccess() {
                signedIn = true;
                stateTracker.onAuthSuccess();

                log.wtf("sign success");

                new CustomDataBuilder()
                        .setMeasurement("taco-monitor")
                        .putTag("sdk_ver", "1.3.1")
                        .putLong("signin_status", 0)
                        .upload();

                // Removes the stored sign-in request so a later flush does not resend it.
                packetStore.removeByCmd(TacoPacket.Cmd.SIGNIN_REQ);
                //用户已经登录了
                retryCount = 0;
                // The attempt count reaches the heartbeat strategy before reset clears it.
                switchableWriter.onRetry(sessionConfig.getAttempts());
                sessionConfig.reset();
                // Schedules the first heartbeat as if one had just been answered, then writes
                // packets queued before sign-in.
                onHeartbeatResponse();
                sendInitialPackets();
            }

            @Override
            public void onSignInFailure() {

                log.wtf("sign failure");

                new CustomDataBuilder()
                        .setMeasurement("taco-monitor")
                        .putTag("sdk_ver", "1.3.1")
                        .putLong("signin_status", 1)
                        .upload();
            }

            @Override
            public void onHeartbeatResponse() {
                switchableWriter.onSuccess();
                // Example: a nextDelay of 60 gives 60000 ms. If the last heartbeat went out 2000
                // ms ago, within CONNECT_TIMEOUT_MS, the next one is due in 58000 ms. With no
                // heartbeat sent yet, or an interval outside that range, the full delay is used.
                long delay = switchableWriter.nextDelay() * 1000L;
                long interval = System.currentTimeMillis() - lastHeartbeatTime;
                if (lastHeartbeatTime != -1
                        && interval <= TimeoutConfig.CONNECT_TIMEOUT_MS
                        && interval >= 0) {
                    delay -= interval;
                }
                log.debug("next heartbeat time " + delay);
                // Replaces any pending heartbeat so only one is scheduled.
                handler.removeMessages(MSG_HEARTBEAT);
                handler.sendEmptyMessageDelayed(MSG_HEARTBEAT, delay);
            }

            private void sendInitialPackets() {

                // packets is the list handed to the constructor. It is copied and cleared under
                // its own lock, and the writes are posted because this method runs on the receive
                // thread.
                if (packets.size() > 0) {
                    synchronized (packets) {
                        final List<TacoPacket> list = new ArrayList<>(packets);
                        packets.clear();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (TacoPacket tacoPacket : list) {
                                    writer.write(tacoPacket);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onAckPacket(TacoPacket packet) {
                // Drops the acknowledged packet from the store so it is not resent.
                packetStore.remove(packet);
            }
        }, errorListener);

    }

    //心跳超时 准备重连
    private void checkSignedIn() {
        // This is the first of the reconnect messages. Only a session that had signed in counts as
        // a heartbeat failure, and signedIn is cleared only when the next connect starts.
        if (signedIn) {
            switchableWriter.onFailure();
        }
    }

    //刷新超时的数据包
    private void flushPendingPackets() {
        // Resends packets whose timeout came due. write re-adds each one to the store and queues
        // another check.
        if (packetStore.hasPackets()) {
            writer.writeAll(packetStore.collectExpired());
        }
    }

    private void connect() {
        // Drops queued reconnect messages first, so several CONNECTs queued by repeated errors collapse
        // into one attempt.
        handler.removeMessages(MSG_SIGN_CHECK);
        handler.removeMessages(MSG_CLOSE);
        handler.removeMessages(MSG_CONNECT);
        // canConnect may sleep for the backoff interval here, blocking other messages on this
        // thread. If it refuses, the whole thread quits.
        if (canConnect()) {
            try {
                signedIn = false;
                stateTracker.onConnecting();
                log.debug("connect server。。。" + Thread.currentThread());
                connection.connect(config.host, config.port, config.isSSL);
                connected = true;
                log.wtf("connect success " + Thread.currentThread());
                receiver.setInputStream(connection.getInputStream());
                writer.setOutputStream(connection.getOutputStream());
                // The sign-in request is built from the current config, so values set by
                // updateSharding reach the next sign-in. It is written before the receiver is
                // woken.
                writer.write(TacoPacketFactory.signInPacket(config));
                receiver.wakeUp();
            } catch (Throwable e) {
                log.debug(Log.getStackTraceString(e));
                // A failed attempt closes whatever was opened and queues another one. The backoff
                // sleep in canConnect spaces the attempts.
                closeSocket();
                handler.sendEmptyMessage(MSG_CONNECT);
            }
        } else {
            quit();
        }
    }

    /**
     * getLooper blocks until the looper is ready, so handler is created for a running thread. The
     * receiver starts first but waits until connect supplies a stream.
     */
    @Override
    public synchronized void start() {
        if (!started) {
            started = true;
            super.start();
            receiver.start();
            handler = new SocketHandler(getLooper());
            handler.sendEmptyMessage(MSG_CONNECT);
        }
    }

    /**
     * The order matters: checkSignedIn must see signedIn before connect clears it, and the old
     * socket closes before the new one opens.
     */
    private void scheduleReconnect() {
        handler.sendEmptyMessage(MSG_SIGN_CHECK);
        handler.sendEmptyMessage(MSG_CLOSE);
        handler.sendEmptyMessage(MSG_CONNECT);
    }

    /**
     * Closes the receiver and writer, drops every queued message and runnable, then stops the
     * looper.
     */
    @Override
    public boolean quit() {
        quitting = true;
        FileUtils.closeStream(receiver);
        FileUtils.closeStream(writer);
        handler.clearPending();
        stateTracker.onDestroy();
        return super.quit();
    }

    boolean canConnect() {
        boolean canConnect = false;
        if (!quitting) {
            // Without a network the result is false, which makes connect quit the thread.
            if (NetworkUtils.isNetworkAvailable(AppInfo.getContext())) {
                // Example: a next interval of 3 makes the handler thread sleep 3000 ms before
                // connecting. An interval of 0 connects at once.
                long delay = sessionConfig.nextInterval() * 1000L;
                if (delay > 0) {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException ignored) {
                    }
                }
                canConnect = true;
            }
        }
        return canConnect;
    }

    @MainThread
    void scheduleHeartbeat() {
        // Sends a heartbeat now, replacing any scheduled one, only if more than 15 s have passed
        // since the last. With no heartbeat yet, the difference from -1 is huge, so it fires.
        if ((System.currentTimeMillis() - lastHeartbeatTime) > 15000L) {
            handler.removeMessages(MSG_HEARTBEAT);
            handler.sendEmptyMessage(MSG_HEARTBEAT);
        }
    }

    void cancelHeartbeat() {
        if (handler != null) {
            handler.removeMessages(MSG_HEARTBEAT);
        }
    }

    /**
     * Stops reading and queues a socket close but leaves the looper running. A later MSG_CONNECT
     * sees quitting, so canConnect refuses and quit runs.
     */
    @MainThread
    void shutdown() {
        if (!quitting) {
            synchronized (SocketThread.class) {
                quitting = true;
                FileUtils.closeStream(receiver);
                FileUtils.closeStream(writer);
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_CLOSE);
                }
            }
        }
    }

    /**
     * Stores the values in the shared config and sends a reshard packet on the live connection.
     */
    @MainThread
    void updateSharding(String shardingKey, String shadingVal) {
        this.config.shardingKey = shardingKey;
        this.config.shadingVal = shadingVal;
        if (handler != null) {
            handler.sendMessage(
                    handler.obtainMessage(
                            MSG_SEND,
                            TacoPacketFactory.reshardPacket(shardingKey, shadingVal)));
        }
    }

    @MainThread
    void send(TacoPacket packet) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MSG_SEND, packet));
        }
    }

    /**
     * Heartbeats go out only after sign-in. The send time feeds the delay correction in
     * onHeartbeatResponse.
     */
    private void sendHeartbeat() {
        if (signedIn) {
            writer.flushPending();
            lastHeartbeatTime = System.currentTimeMillis();
        }
    }

    private void closeSocket() {
        log.debug("close Socket ");
        connected = false;
        stateTracker.onDisconnect();
        cancelHeartbeat();
        FileUtils.closeQuietly(connection);
    }

    private void dispatchPacket(TacoPacket packet) {
        writer.write(packet);
    }

    boolean isRunning() {
        return !quitting;
    }

    boolean isConnected() {
        return connected;
    }

    /**
     * 消息发出
     */
    class PacketWriter implements Closeable {

        private ErrorListener errorListener;
        private OutputStream outputStream;

        public PacketWriter(ErrorListener errorListener) {
            this.errorListener = errorListener;
        }

        public void setOutputStream(OutputStream outputStream) {
            this.outputStream = outputStream;
        }

        /**
         * The packet is stored before writing, even with no stream, so it stays pending for a
         * later resend. Each successful write while packets are pending queues a resend check 10 s
         * later.
         */
        public void write(TacoPacket packet) {
            packetStore.add(packet);
            if (outputStream != null) {
                try {
                    log.debug(String.format("write op=%s", TacoPacket.Cmd.name(packet.cmd)));
                    outputStream.write(packet.encode().array());
                    if (packetStore.hasPackets()) {
                        handler.sendEmptyMessageDelayed(MSG_CHECK_FLUSH, 10000L);
                    }
                } catch (IOException e) {
                    log.debug(Log.getStackTraceString(e));
                    // The stream is dropped after the report, so later writes only store packets
                    // until connect sets a new stream.
                    errorListener.onError(e);
                    outputStream = null;
                }
            }
        }

        private void writeAll(List<TacoPacket> expiredPackets) {
            for (TacoPacket packet : expiredPackets) {
                write(packet);
            }
        }

        public void flushPending() {
            // The heartbeat goes through writeAll, so it is stored like any other packet until
            // acknowledged.
            writeAll(TacoPacketFactory.heartbeatPacket().toList());
        }

        @Override
        public void close() throws IOException {

        }
    }

    /**
     * Runs on this thread's looper, so all handled work is serialized.
     */
    class SocketHandler extends Handler {

        public SocketHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONNECT:
                    SocketThread.this.connect();
                    break;
                case MSG_SEND:
                    SocketThread.this.dispatchPacket((TacoPacket) msg.obj);
                    break;
                case MSG_HEARTBEAT:
                    SocketThread.this.sendHeartbeat();
                    break;
                case MSG_CLOSE:
                    SocketThread.this.closeSocket();
                    break;
                case MSG_CHECK_FLUSH:
                    SocketThread.this.flushPendingPackets();
                    break;
                case MSG_SIGN_CHECK:
                    SocketThread.this.checkSignedIn();
                    break;
            }
        }

        /**
         * A null token removes every pending callback and message of this handler.
         */
        void clearPending() {
            removeCallbacksAndMessages(null);
        }
    }
}
