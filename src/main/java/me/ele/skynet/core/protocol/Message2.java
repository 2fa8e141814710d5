/*
 * Carries one message (a protocol version, a data payload and an extra payload) and converts it to
 * and from bytes. Builder collects the three values, and build passes the builder to the
 * constructor, which copies its references. writeTo and readFrom ask Protocol2.Factory2 for the
 * codec of a version and let it do the framing. encode chains these steps to turn an ApmReport
 * into framed bytes at version 1.0.
 */
package me.ele.skynet.core.protocol;

import java.io.IOException;

import me.ele.mt.apm.model.ApmModel.ApmReport;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;

/**
 * 自定义消息实体类
 */
public class Message2 {

    private ProtocolVersion version;

    private byte[] data;

    private byte[] extra;

    public Message2(Builder builder) {
        this.version = builder.version;
        this.data = builder.data;
        this.extra = builder.extra;

    }

    public ProtocolVersion getVersion() {
        return version;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getExtra() {
        return extra;
    }

    /**
     * Fails with IllegalArgumentException from the factory when the version is anything but V_1_0,
     * null included, before any byte is written.
     */
    public void writeTo(BufferedSink sink) throws IOException {
        Protocol2 protocol = new Protocol2.Factory2().forVersion(version);
        protocol.write(this, sink);
        sink.flush();
    }

    /**
     * The version only selects the decoder; the returned message comes from the codec's own
     * builder.
     */
    public static Message2 readFrom(ProtocolVersion version, BufferedSource source) throws IOException {
        Protocol2 protocol = new Protocol2.Factory2().forVersion(version);
        return protocol.read(source);
    }

    public static byte[] encode(ApmReport data) {
        Message2.Builder builder = new Message2.Builder()
                .setVersion(ProtocolVersion.V_1_0)
                .setData(data.toByteArray());
        try {
            Buffer buffer = new Buffer();
            Message2 message2 = builder.build();
            message2.writeTo(buffer);
            // readByteArray drains the in-memory buffer, so the returned array holds exactly the
            // one frame just written.
            return buffer.readByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException("can't convert this ApmData");
        }
    }

    public static class Builder {

        private ProtocolVersion version;
        private byte[] data;
        private byte[] extra;

        public Builder() {
        }

        public Builder setVersion(ProtocolVersion version) {
            this.version = version;
            return this;
        }

        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        public Builder setExtra(byte[] extra) {
            this.extra = extra;
            return this;
        }

        public Message2 build() {
            return new Message2(this);
        }

    }
}
