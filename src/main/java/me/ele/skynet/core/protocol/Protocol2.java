/*
 * Declares a codec that writes a Message2 to an okio sink and reads one back, plus a factory that
 * maps a protocol version to a codec.
 */
package me.ele.skynet.core.protocol;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

interface Protocol2 {

    void write(Message2 message, BufferedSink sink) throws IOException;

    Message2 read(BufferedSource source) throws IOException;

    class Factory2 {
        public Protocol2 forVersion(ProtocolVersion version) {
            if (version != ProtocolVersion.V_1_0) {
                throw new IllegalArgumentException("don't support this version " + version);
            }
            return new UniversalProtocol();
        }
    }
}
