/*
 * Acts as the event handler for one PushChannel at a time. It parses the JSON messages the channel
 * reports and passes the decoded id, topic and payload to overridable hooks. Lifecycle calls
 * (start, stop, alias binding, priority and the support check) are forwarded to the current
 * channel. The hooks onMessageDelivered, onClientIdReceived and onMessageId are empty here, so a
 * subclass supplies the actual handling.
 */
package me.ele.mt.taco.push;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import me.ele.foundation.AppInfo;
import me.ele.mt.taco.util.LogUtils;

import org.json.JSONObject;

public class PushManager2 implements PushEventHandler {
    private static final String TAG = "PushManager";
    private final Context context;
    private PushChannel channel;

    public PushManager2(@NonNull Context context, PushChannel channel) {
        this.context = context;
        setChannel(channel);
    }

    /**
     * Attaching makes this manager the channel's handler, so messages queued on the channel flow
     * on its next enqueue. A null channel fails here.
     */
    public void setChannel(PushChannel channel) {
        this.channel = channel;
        this.channel.attach(context, this);
    }

    /**
     * Binds with the application from AppInfo, not with the context given to the constructor.
     */
    public void setAlias(String alias) {
        channel.bindAlias2(AppInfo.getApplication(),alias);
    }

    public boolean isChannelEnabled() {
        return channel.isSupported();
    }

    public int getChannelPriority() {
        return channel.getPriority();
    }

    public void start() {
        channel.start(context);
    }

    public void stop() {
        channel.stop(context);
    }

    public static void noop() {
    }

    public void onMessageDelivered(boolean notification, PushChannel channel, String messageId, String topic, byte[] data) {
    }

    public void onClientIdReceived(PushChannel channel, String clientId) {

    }

    public void onMessageId(String messageId) {
    }

    /**
     * Stops the channel that reported registration, which may differ from the current channel.
     */
    @Override
    public void onChannelRegistered(PushChannel channel) {
        channel.stop(context);
    }

    /**
     * Accepts a String, a byte array decoded with the platform default charset, or a JSONObject;
     * other types are logged and dropped. Only the id reaches onMessageId; the payload is checked
     * but not decoded.
     */
    @Override
    public void onRawMessage(Object msg) {
        try {
            JSONObject object;
            if (msg instanceof String) {
                object = new JSONObject((String) msg);
            } else if (msg instanceof byte[]) {
                object = new JSONObject(new String((byte[]) msg));
            } else if (msg instanceof JSONObject) {
                object = (JSONObject) msg;
            } else {
                LogUtils.logInfo(TAG, "unknown msg type: " + msg.getClass());
                return;
            }

            // getString throws JSONException when a key is missing. That exception, and any other,
            // is caught below and logged.
            String msgId = object.getString("id");
            String topic = object.getString("topic");
            String data = object.getString("payload");

            if (TextUtils.isEmpty(msgId) || TextUtils.isEmpty(data) || topic == null) {
                LogUtils.logInfo(TAG, "illegal arguments, id: " + msgId + " topic: " + topic + " data: " + data);
                return;
            }

            onMessageId(msgId);
        } catch (Exception e) {
            LogUtils.logThrowable(TAG, "", e);
        }
    }

    @Override
    public final void onClientId(PushChannel channel, String clientId) {
        // Checks support on the current channel, not on the one passed in.
        if (!this.channel.isSupported() || TextUtils.isEmpty(clientId)) {
            return;
        }

        onClientIdReceived(channel, clientId);
    }

    /**
     * Pass-through arrives with notification false. PushChannel.enqueue(true, msg) ends up here,
     * so it reaches onMessageDelivered with false.
     */
    @Override
    public final void onPassThrough(PushChannel channel, Object msg) {
        dispatchMessage(false, channel, msg);
    }

    @Override
    public final void onNotification(PushChannel channel, Object msg) {
        dispatchMessage(true, channel, msg);
    }

    /**
     * Parses the message the same way as onRawMessage, then Base64-decodes the payload field with
     * the DEFAULT flags. Invalid Base64 throws and is logged like a JSON error, so nothing is
     * delivered.
     */
    private void dispatchMessage(boolean notification, @NonNull PushChannel channel, @NonNull Object msg) {
        LogUtils.logInfo(TAG, "channel: " + channel.getName() + " content: " + msg);
        try {
            JSONObject object;
            if (msg instanceof String) {
                object = new JSONObject((String) msg);
            } else if (msg instanceof byte[]) {
                object = new JSONObject(new String((byte[]) msg));
            } else if (msg instanceof JSONObject) {
                object = (JSONObject) msg;
            } else {
                LogUtils.logInfo(TAG, "unknown msg type: " + msg.getClass());
                return;
            }

            String msgId = object.getString("id");
            String topic = object.getString("topic");
            String data = object.getString("payload");

            // An empty id or payload ends the message here, but an empty topic is still accepted.
            if (TextUtils.isEmpty(msgId) || TextUtils.isEmpty(data) || topic == null) {
                LogUtils.logInfo(TAG, "illegal arguments, id: " + msgId + " topic: " + topic + " data: " + data);
                return;
            }

            byte[] payload = Base64.decode(data, Base64.DEFAULT);
            onMessageDelivered(notification, channel, msgId, topic, payload);
        } catch (Exception e) {
            LogUtils.logThrowable(TAG, "", e);
        }
    }

    public interface PushCallback {
        void onMessage(String messageId, String topic, byte[] payload);

        void onClientId(String clientId);
    }
}
