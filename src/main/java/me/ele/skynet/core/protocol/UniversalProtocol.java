/*
 * Frames a message as the marker byte 0x4d, a four-byte big-endian length and the data bytes.
 * Reading checks the marker and rebuilds a message that holds only the data.
 */
package me.ele.skynet.core.protocol;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

class UniversalProtocol implements Protocol2 {

    // 消息识别标志(十进制77,十六进制 0x4d=01001101 高位到低位)
    public static final byte MAGIC = 0x4d;

    @Override
    public void write(Message2 message, BufferedSink sink) throws IOException {
        sink.writeByte(MAGIC);
        // getData must be non-null; 3 data bytes give an 8-byte frame: 1 + 4 + 3.
        sink.writeInt(message.getData().length);
        sink.write(message.getData());
        sink.flush();
    }

    @Override
    public Message2 read(BufferedSource source) throws IOException {
        Message2.Builder builder = new Message2.Builder();
        byte magic = source.readByte();
        if (magic != MAGIC) {
            throw new IllegalStateException("this data isn't Universal protocol");
        }
        int length = source.readInt();
        byte[] data = source.readByteArray(length);
        builder.setData(data);
        return builder.build();
    }
}
