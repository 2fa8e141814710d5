/*
 * Reassembles packets from a stream that arrives in arbitrary chunks; each packet is a 20-byte
 * header of five big-endian ints (client id, version, seq, cmd, body length) followed by the body.
 * decode hands each complete packet in a chunk to the listener. headerBuffer and bodyBuffer carry
 * a partial header or body over to the next call, so one stream's chunks must reach one instance
 * in order.
 */
package me.ele.sdk.taco.socket.client;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

import me.ele.sdk.taco.socket.TacoPacket;

class PacketDecoder {
    private int offset;

    private ByteBuffer headerBuffer;
    private ByteBuffer bodyBuffer;

    PacketDecoder() {
        headerBuffer = ByteBuffer.allocate(20);
    }

    interface PacketListener {
        void onPacket(TacoPacket packet) throws Exception;
    }

    public void decode(byte[] bytes, PacketListener listener) throws Exception {
        TacoPacket packet;
        offset = 0;
        while ((packet = readPacket(offset, bytes)) != null) {
            listener.onPacket(packet);
        }
    }

    private TacoPacket readPacket(int offset, byte[] bytes) throws IOException {

        if (bytes.length - offset == 0) {
            return null;
        }

        int readBytes = 0;
        // the header is only read while no body is pending from an earlier chunk
        if (bodyBuffer == null) {
            int capacity = headerBuffer.capacity() - headerBuffer.position();
            readBytes = Math.min(capacity, bytes.length - offset);

            this.offset = offset + readBytes;

            headerBuffer.put(bytes, offset, readBytes);

            if (headerBuffer.hasRemaining()) {
                return null;
            }
        }

        ((Buffer) headerBuffer).rewind();

        final int clientId = headerBuffer.getInt();
        final int version = headerBuffer.getInt();
        final int seq = headerBuffer.getInt();
        final int cmd = headerBuffer.getInt();
        final int bodyLen = headerBuffer.getInt();

        // The header is cleared before throwing so a later decode starts fresh; the rest of this
        // chunk is not read.
        if (bodyLen > 4096) {
            ((Buffer) headerBuffer).clear();
            throw new IOException("invalid data");
        }

        byte[] body = readBody(bytes, offset + readBytes, bodyLen);
        if (body == null) {
            return null;
        }

        ((Buffer) headerBuffer).clear();

        if (!TacoPacket.Cmd.match(cmd)) {
            throw new IOException("invalid cmd");
        }

        return new TacoPacket(clientId, version, seq, cmd, bodyLen, body);
    }

    /**
     * Example: a 30-byte chunk with body length 16 leaves 10 body bytes stored and returns null; a
     * following 6-byte chunk skips the header, completes the body, returns a copy and clears
     * bodyBuffer.
     */
    private byte[] readBody(byte[] bytes, int offset, int length) throws IOException {
        byte[] body;
        if (length == 0) {
            body = new byte[0];
        } else {
            if (bodyBuffer == null) {
                bodyBuffer = ByteBuffer.allocate(length);
            } else if (bodyBuffer.capacity() != length) {
                throw new IOException("body length not match");
            }

            int capacity = bodyBuffer.capacity() - bodyBuffer.position();
            int readBytes = Math.min(capacity, bytes.length - offset);

            this.offset = offset + readBytes;

            bodyBuffer.put(bytes, offset, readBytes);

            if (bodyBuffer.hasRemaining()) {
                return null;
            }

            body = Arrays.copyOf(bodyBuffer.array(), length);

            bodyBuffer = null;
        }
        return body;

    }
}
