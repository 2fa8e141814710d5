package me.ele.sdk.taco.socket;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One frame of the push socket: a 20-byte header of five big-endian ints (flag, magic, sequence,
 * command, body length) followed by the protobuf body. The sequence is the packet id; the server
 * answers a request with the same sequence, which is how a stored request is found and removed.
 */
public class TacoPacket {

    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    public final int flag;
    public final int magic;
    public final int id;
    public final int cmd;
    public final int length;
    public final byte[] payload;

    /**
     * Plain packets live for the connect timeout, acks for the idle timeout; a flush check resends
     * a packet that is still alive and refreshes its life.
     */
    private long lifetime = TimeoutConfig.CONNECT_TIMEOUT_MS;
    private long deadline;

    public TacoPacket(int flag, int magic, int id, int cmd, int length, byte[] payload) {
        this.flag = flag;
        this.magic = magic;
        this.id = id;
        this.cmd = cmd;
        this.length = length;
        this.payload = payload;
        refresh();
    }

    public static int nextSequence() {
        return SEQUENCE.incrementAndGet();
    }

    public TacoPacket asAck() {
        lifetime = TimeoutConfig.IDLE_TIMEOUT_MS;
        refresh();
        return this;
    }

    public boolean isAlive(long now) {
        return now < deadline;
    }

    public boolean isExpired(long now) {
        return !isAlive(now);
    }

    public void refresh() {
        deadline = System.currentTimeMillis() + lifetime;
    }

    public ByteBuffer encode() {
        ByteBuffer buffer = ByteBuffer.allocate(20 + payload.length);
        buffer.putInt(flag);
        buffer.putInt(magic);
        buffer.putInt(id);
        buffer.putInt(cmd);
        buffer.putInt(length);
        buffer.put(payload);
        return buffer;
    }

    public List<TacoPacket> toList() {
        return Collections.singletonList(this);
    }

    public enum Cmd {
        SIGNIN_REQ(1),
        SIGNIN_RESP(2),
        HEARTBEAT_REQ(3),
        HEARTBEAT_RESP(4),
        MSG_NOTIFY(5),
        MSG_ACK_REQ(6),
        MSG_ACK_RESP(7),
        NOTIFICATION_NOTIFY(8),
        NOTIFICATION_ACK_REQ(9),
        NOTIFICATION_ACK_RESP(10),
        MESSAGE_NOTIFY(11),
        MESSAGE_ACK_REQ(12),
        MESSAGE_ACK_RESP(13),
        OPEN_ACK_REQ(14),
        OPEN_ACK_RESP(15),
        RESHARD_REQ(16),
        PROTOCOL_ERR(17),
        CONNECTION_ERR(18);

        public final int cmd;

        Cmd(int cmd) {
            this.cmd = cmd;
        }

        /**
         * Null for a code no command has.
         */
        public static Cmd valueOf(int cmd) {
            for (Cmd c : values()) {
                if (c.cmd == cmd) {
                    return c;
                }
            }
            return null;
        }

        public static boolean match(int cmd) {
            return valueOf(cmd) != null;
        }

        public static String name(int cmd) {
            Cmd c = valueOf(cmd);
            return c == null ? String.valueOf(cmd) : c.name();
        }
    }
}
