/*
 * Builds outgoing protocol packets. Each public method fills a protobuf request from its
 * arguments, serializes it and passes the bytes to createPacket. createPacket wraps them in a
 * TacoPacket with the fixed flag and magic header and the next sequence number. The four
 * acknowledgment builders also mark their packet with asAck(), while heartbeat, sign-in and
 * reshard packets stay plain.
 */
package me.ele.sdk.taco.socket;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import payload.Payload;

public class TacoPacketFactory {
    public static final int STATUS_UNSET = -1;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;

    /**
     * The length field is body.length, so a null body throws; each call consumes one sequence
     * number from TacoPacket.nextSequence().
     */
    public static TacoPacket createPacket(TacoPacket.Cmd req, byte[] body) {
        return new TacoPacket(
                PacketConstants.FLAG_NONE,
                PacketConstants.MAGIC,
                TacoPacket.nextSequence(),
                req.cmd,
                body.length,
                body
        );
    }

    public static TacoPacket heartbeatPacket() {
        Payload.HeartbeatRequest request = Payload.HeartbeatRequest.newBuilder().build();
        return createPacket(TacoPacket.Cmd.HEARTBEAT_REQ, request.toByteArray());
    }

    /**
     * Acknowledges by id alone, with no channel, unlike messageAckPacket.
     */
    public static TacoPacket msgAckPacket(String id) {
        Payload.RawMessageAckRequest request = Payload.RawMessageAckRequest.newBuilder()
                .setId(id)
                .build();
        return createPacket(TacoPacket.Cmd.MSG_ACK_REQ, request.toByteArray()).asAck();
    }

    public static TacoPacket messageAckPacket(String id, String channel) {
        Payload.MessageAckRequest request = Payload.MessageAckRequest.newBuilder()
                .setId(id)
                .setChannel(toChannel(channel))
                .build();
        return createPacket(TacoPacket.Cmd.MESSAGE_ACK_REQ, request.toByteArray()).asAck();
    }

    /**
     * Null, empty or unrecognized strings all map to the gateway channel. The four names are
     * compared case-sensitively, so a value that differs only in letter case also falls back to
     * the gateway.
     */
    private static Payload.Channel toChannel(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return Payload.Channel.GateWayChannel;
        }
        if ("getui".equals(channel)) {
            return Payload.Channel.GetuiChannel;
        }
        if ("mipush".equals(channel)) {
            return Payload.Channel.XiaomiChannel;
        }
        if ("meizu".equals(channel)) {
            return Payload.Channel.MeizuChannel;
        }
        if ("HWPush".equals(channel)) {
            return Payload.Channel.HuaweiChannel;
        }
        return Payload.Channel.GateWayChannel;
    }

    public static TacoPacket notificationAckPacket(String id, String channel) {
        Payload.NotificationAckRequest request = Payload.NotificationAckRequest.newBuilder()
                .setChannel(toChannel(channel))
                .setId(id)
                .build();
        return createPacket(TacoPacket.Cmd.NOTIFICATION_ACK_REQ, request.toByteArray()).asAck();
    }

    public static TacoPacket openAckPacket(String id) {
        Payload.OpenAckRequest request = Payload.OpenAckRequest.newBuilder()
                .setId(id)
                .build();
        return createPacket(TacoPacket.Cmd.OPEN_ACK_REQ, request.toByteArray()).asAck();
    }

    /**
     * Protobuf setters reject null, so a null shadingVal becomes an empty string. appKey,
     * appSecret and token are passed as they are and must be set, which isValid ensures for
     * configs from fromCache or fromIntent.
     */
    public static TacoPacket signInPacket(TacoSocketConfig socketConfig) {
        Payload.SignInRequest request = Payload.SignInRequest.newBuilder()
                .setAppkey(socketConfig.appKey)
                .setAppsecret(socketConfig.appSecret)
                .setToken(socketConfig.token)
                .setShardingKey(toShardingKey(socketConfig.shardingKey))
                .setShardingVal(socketConfig.shadingVal == null ? "" : socketConfig.shadingVal)
                .build();
        return createPacket(TacoPacket.Cmd.SIGNIN_REQ, request.toByteArray());
    }

    /**
     * Never returns null: only the exact strings "location" and "shop_id" are recognized, and any
     * other value, including null, becomes EMPTY.
     */
    @NonNull
    private static Payload.ShardingKey toShardingKey(String key) {
        if ("location".equals(key)) {
            return Payload.ShardingKey.LOCATION;
        }
        if ("shop_id".equals(key)) {
            return Payload.ShardingKey.SHOP_ID;
        }
        return Payload.ShardingKey.EMPTY;
    }

    /**
     * Uses the same null handling as sign-in: the key goes through toShardingKey and a null value
     * becomes an empty string.
     */
    public static TacoPacket reshardPacket(String shardingKey, String shardingVal) {
        Payload.ReshardRequest request = Payload.ReshardRequest.newBuilder()
                .setKey(toShardingKey(shardingKey))
                .setVal(shardingVal == null ? "" : shardingVal)
                .build();
        return createPacket(TacoPacket.Cmd.RESHARD_REQ, request.toByteArray());
    }
}
