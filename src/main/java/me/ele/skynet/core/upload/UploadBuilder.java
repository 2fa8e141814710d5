/*
 * Collects payloads and callbacks for one upload to a single route, then posts them synchronously
 * through its processor. post hands the live payload list to a DataBody and sends it. It then
 * tells each callback the result, in the order the callbacks were added, and returns that result.
 */
package me.ele.skynet.core.upload;

import java.util.ArrayList;

import me.ele.skynet.core.protocol.Message2;
import me.ele.skynet.core.util.LogFactory;

import okio.Source;

public class UploadBuilder {

    final DataProcessor processor;

    /**
     * Route appended to the environment's base URL; BusHub passes the bus path here.
     */
    String station;

    ArrayList<Object> payloads = new ArrayList<Object>();

    ArrayList<UploadCallback> callbacks = new ArrayList<>();

    UploadBuilder(DataProcessor processor, String station) {
        this.processor = processor;
        this.station = station;
    }

    public UploadBuilder addMessage(Message2 message2) {
        payloads.add(message2);
        return this;
    }

    public UploadBuilder addBytes(byte[] bytes) {
        payloads.add(bytes);
        return this;
    }

    public UploadBuilder addSource(Source source) {
        payloads.add(source);
        return this;
    }

    public UploadBuilder addCallback(UploadCallback callback) {
        callbacks.add(callback);
        return this;
    }

    /**
     * Number of queued payloads; BusHub skips posting when it is zero.
     */
    public int count() {
        return payloads.size();
    }

    public boolean post() {
        boolean result = processor.send(station, new DataBody(payloads));
        for (UploadCallback callback : callbacks) {
            callback.onResult(result);
        }

        LogFactory.debug("【request】post " + payloads.size() + " type object " + (result ? "success" : "failed"));

        return result;
    }

}
