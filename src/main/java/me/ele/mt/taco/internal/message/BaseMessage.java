/*
 * Holds one push message (id, notification flag, channel, topic, payload bytes, delivery route and
 * pass-through flag) and turns it into a Base64 string and back through an Android Parcel.
 * serialize writes the fields in a fixed order. deserialize reads them back in that same order
 * through the Parcel constructor, then rejects results that lack an id, topic or payload. Topic
 * and payload are the only fields that can change after construction, and their setters refuse
 * null.
 */
package me.ele.mt.taco.internal.message;

import android.os.Parcel;
import android.support.annotation.NonNull;

import me.ele.mt.taco.PushMessage;

import okio.ByteString;

import payload.Payload;

public class BaseMessage implements PushMessage {
    private final String id;
    private final boolean notification;
    private final String channel; // 属于哪个channel
    private String topic;
    private byte[] payload;
    private Route route;
    private final boolean passThrough;

    /**
     * Delegates to copy() instead of Object.clone, so the result is built by the public
     * constructor and shares the payload array and Route object with this message.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public BaseMessage(String id, boolean notification, String channel, String topic, byte[] payload, boolean passThrough) {
        // Without an explicit route, the message is treated as a SINGLE message with no alias.
        this(id, notification, channel, topic, payload, new BaseMessage.Route(MsgType.SINGLE, null), passThrough);
    }

    public BaseMessage(String id, boolean notification, String channel, String topic, byte[] payload, Route route, boolean passThrough) {
        this.id = id;
        this.notification = notification;
        this.channel = channel;
        this.topic = topic;
        this.payload = payload;
        this.route = route;
        this.passThrough = passThrough;
    }

    /**
     * Reads the fields in exactly the order serialize writes them; changing one side without the
     * other shifts every later read. passThrough is not in the stream, so every message rebuilt
     * here has it set to true.
     */
    protected BaseMessage(Parcel in) {
        this.id = in.readString();
        this.notification = in.readByte() != 0;
        this.channel = in.readString();
        this.topic = in.readString();
        this.payload = in.createByteArray();

        // The route byte maps 0 to SINGLE and any other value to ALIAS. This matches serialize,
        // which writes 1 for any non-SINGLE type.
        this.route = new Route(in.readByte() == 0 ? MsgType.SINGLE : MsgType.ALIAS, in.readString());
        this.passThrough = true;
    }

    public boolean isPassThrough() {
        return passThrough;
    }

    public enum MsgType {
        SINGLE,
        ALIAS,
    }

    public static class Route {
        @NonNull
        public final MsgType type;
        public final String alias;

        public Route(MsgType type, String alias) {
            this.type = type;
            this.alias = alias;
        }

        /**
         * A null meta, or any meta type other than ALIAS_MSG, yields SINGLE. The alias is taken
         * from meta as is, even for SINGLE.
         */
        public static Route fromMeta(Payload.Meta meta) {
            if (meta == null) {
                return new Route(MsgType.SINGLE, null);
            }

            MsgType type = meta.getMsgType() == Payload.MsgType.ALIAS_MSG ? MsgType.ALIAS : MsgType.SINGLE;
            String alias = meta.getAlias();
            return new Route(type, alias);
        }
    }

    public Route getRoute() {
        return route;
    }

    @Override
    public String getMessageId() {
        return id;
    }

    @Override
    public boolean isNotification() {
        return notification;
    }

    public String getChannel() {
        return channel;
    }

    @Override
    public String getTopic() {
        return topic;
    }

    /**
     * Rejects null with a NullPointerException instead of storing it; setPayload below does the
     * same.
     */
    @Override
    public void setTopic(String topic) {
        if (topic == null) {
            throw new NullPointerException();
        }

        this.topic = topic;
    }

    @Override
    public void setPayload(byte[] payload) {
        if (payload == null) {
            throw new NullPointerException();
        }

        this.payload = payload;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }

    /**
     * Layout: id, notification byte (1 or 0), channel, topic, payload array, route byte, alias.
     * The marshalled bytes are taken out before the Parcel is recycled, then Base64-encoded with
     * Okio.
     */
    public String serialize() {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(id);
        parcel.writeByte((byte) (notification ? 1 : 0));
        parcel.writeString(channel);
        parcel.writeString(topic);
        parcel.writeByteArray(payload);

        parcel.writeByte((byte) (route.type != MsgType.SINGLE ? 1 : 0));
        parcel.writeString(route.alias);

        byte[] data = parcel.marshall();
        parcel.recycle();

        return ByteString.of(data).base64();
    }

    /**
     * Returns null when the text is not valid Base64, or when the decoded message has no topic,
     * payload or id. The Parcel is recycled on both branches. setDataPosition(0) rewinds after
     * unmarshall so reading starts at the first field.
     */
    public static BaseMessage deserialize(@NonNull String data) {
        BaseMessage message = null;

        Parcel parcel = Parcel.obtain();
        ByteString bstr = ByteString.decodeBase64(data);
        if (bstr != null) {
            byte[] raw = bstr.toByteArray();
            parcel.unmarshall(raw, 0, raw.length);
            parcel.setDataPosition(0);

            BaseMessage msg = new BaseMessage(parcel);

            // In this branch, safe to recycle only after the constructor has read every field.
            parcel.recycle();

            if (msg.getTopic() != null && msg.getPayload() != null && msg.getMessageId() != null) {
                message = msg;
            }
        } else {
            parcel.recycle();
        }

        return message;
    }

    public BaseMessage copy() {
        return new BaseMessage(this.id, this.notification, this.channel, this.topic, this.payload, this.route, this.passThrough);
    }

    /**
     * The payload is shown as Base64; the route is left out.
     */
    @Override
    public String toString() {
        return "BaseMessage{" +
                "id='" + id + '\'' +
                ", notification=" + notification +
                ", channel='" + channel + '\'' +
                ", topic='" + topic + '\'' +
                ", payload=" + (payload == null ? null : ByteString.of(payload).base64()) +
                ", passThrough=" + passThrough +
                '}';
    }
}
