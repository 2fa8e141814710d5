/*
 * Streams a mixed list of upload payloads in list order: Message2 objects write themselves, byte
 * arrays go out raw, and Sources are drained and then closed. Items of any other type are skipped,
 * yet count still includes them.
 */
package me.ele.skynet.core.upload;

import java.io.IOException;
import java.util.List;

import me.ele.skynet.core.protocol.Message2;

import okio.BufferedSink;
import okio.Source;

class DataBody {

    private final List<Object> objects;

    public DataBody(List<Object> objects) {
        this.objects = objects;
    }

    public String contentType() {
        return "application/x-protobuf";
    }

    public int count() {
        return objects.size();
    }

    public void writeTo(BufferedSink bufferedSink) throws IOException {
        for (Object body : objects) {
            if (body instanceof Message2) {
                Message2 message2 = (Message2) body;
                message2.writeTo(bufferedSink);
            } else if (body instanceof byte[]) {
                byte[] bytes = (byte[]) body;
                bufferedSink.write(bytes);
            } else if (body instanceof Source) {
                Source source = (Source) body;
                bufferedSink.writeAll(source);
                source.close();
            }
            // Flushing after each item moves it on to the underlying sink, such as the compressor,
            // before the next item is written.
            bufferedSink.flush();
        }
    }
}
