/*
 * Plain JUnit tests of PacketDecoder, which takes raw bytes in any pieces and hands each complete
 * TacoPacket to a listener; here the listener appends to received. One test encodes three frames
 * and feeds them split at several chunk sizes. The other builds 20-byte headers by hand to show
 * that an oversize length and an unknown command are refused with an IOException, and that the
 * same decoder then decodes the next frame.
 */
package me.ele.sdk.taco.socket.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.ele.sdk.taco.socket.PacketConstants;
import me.ele.sdk.taco.socket.TacoPacket;
import me.ele.sdk.taco.socket.TacoPacketFactory;

import org.junit.Test;

public class PacketDecoderTest {

    private final List<TacoPacket> received = new ArrayList<>();
    private final PacketDecoder decoder = new PacketDecoder();
    private final PacketDecoder.PacketListener listener = new PacketDecoder.PacketListener() {
        @Override
        public void onPacket(TacoPacket packet) {
            received.add(packet);
        }
    };

    @Test
    public void framesEncodedThenSplitAnyWayDecodeBack() throws Exception {
        // The bytes run 0 to 299 and wrap past 127 through the cast, so a misplaced byte would
        // change the payload.
        byte[] body = new byte[300];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        TacoPacket message = TacoPacketFactory.createPacket(TacoPacket.Cmd.MESSAGE_NOTIFY, body);
        // A zero-length body checks that a header-only frame is emitted.
        TacoPacket empty = TacoPacketFactory.createPacket(TacoPacket.Cmd.HEARTBEAT_RESP, new byte[0]);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(message.encode().array());
        stream.write(empty.encode().array());
        stream.write(message.encode().array());
        byte[] wire = stream.toByteArray();
        // header: five big-endian ints, the second one the magic "TACO"
        assertEquals("TACO", new String(wire, 4, 4, "US-ASCII"));

        // The message frame is 20 + 300 = 320 bytes, so the wire is 320 + 20 + 320 = 660 bytes.
        // Sizes 1 to 660 put frame boundaries inside chunks; 333, for example, cuts into the empty
        // frame.
        for (int chunk : new int[]{1, 7, 19, 21, 333, wire.length}) {
            // The decoder is kept across rounds. Each round ends on a frame boundary, so no
            // partial frame carries over.
            received.clear();
            for (int from = 0; from < wire.length; from += chunk) {
                decoder.decode(Arrays.copyOfRange(wire, from, Math.min(wire.length, from + chunk)), listener);
            }
            assertEquals("chunk " + chunk, 3, received.size());
            assertDecoded(message, received.get(0));
            assertDecoded(empty, received.get(1));
            assertDecoded(message, received.get(2));
        }
    }

    @Test
    public void refusesOversizeBodyAndUnknownCommandThenDecodesTheNextFrame() throws Exception {
        // A length of MAX_PACKET_SIZE + 1 is refused from the header alone, with no body sent.
        byte[] oversize = header(TacoPacket.Cmd.MSG_NOTIFY.cmd, PacketConstants.MAX_PACKET_SIZE + 1);
        assertRefused(oversize, "invalid data");
        // After the refusal, the same decoder accepts a bare 20-byte heartbeat header.
        decoder.decode(header(TacoPacket.Cmd.HEARTBEAT_RESP.cmd, 0), listener);
        assertEquals(1, received.size());

        // a body of exactly the maximum passes
        byte[] max = TacoPacketFactory.createPacket(TacoPacket.Cmd.MSG_NOTIFY,
                new byte[PacketConstants.MAX_PACKET_SIZE]).encode().array();
        decoder.decode(max, listener);
        assertEquals(2, received.size());

        // an unknown command is refused once its body has been read
        byte[] unknown = ByteBuffer.allocate(23).put(header(99, 3)).put(new byte[]{1, 2, 3}).array();
        assertRefused(unknown, "invalid cmd");
        decoder.decode(header(TacoPacket.Cmd.HEARTBEAT_RESP.cmd, 0), listener);
        assertEquals(3, received.size());
    }

    private void assertRefused(byte[] bytes, String message) throws Exception {
        try {
            decoder.decode(bytes, listener);
            fail("accepted: " + message);
        } catch (IOException expected) {
            assertEquals(message, expected.getMessage());
        }
    }

    /**
     * Writes five big-endian ints in ByteBuffer's default order: flag, magic, 1, cmd, length.
     */
    private static byte[] header(int cmd, int length) {
        return ByteBuffer.allocate(20).putInt(PacketConstants.FLAG_NONE).putInt(PacketConstants.MAGIC)
                .putInt(1).putInt(cmd).putInt(length).array();
    }

    private static void assertDecoded(TacoPacket sent, TacoPacket got) {
        assertEquals(sent.flag, got.flag);
        // The magic is checked against the constant, since the sent packet's own field is not
        // compared.
        assertEquals(PacketConstants.MAGIC, got.magic);
        assertEquals(sent.id, got.id);
        assertEquals(sent.cmd, got.cmd);
        assertEquals(sent.length, got.length);
        assertArrayEquals(sent.payload, got.payload);
    }
}
