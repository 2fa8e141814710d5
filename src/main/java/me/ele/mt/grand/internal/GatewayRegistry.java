/*
 * Keeps a name-keyed registry of GrandModule instances and acts as the handler provider for the
 * gateway interceptor. On each request it encodes the modules chosen by a RequestWrapper, sends
 * the bytes Base64-encoded in the X-ELM-GW header, and fills in a User-Agent if none is set. On
 * each response, a non-empty X-ELM-GW header is Base64-decoded and handed, together with the live
 * module map, to the DataProcessor, which updates module data. The services map is guarded by
 * synchronizing on the map itself, and the processor also locks it when reading.
 */
package me.ele.mt.grand.internal;

import android.text.TextUtils;
import android.util.Base64;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.log.Logger2;
import me.ele.mt.grand.GrandException;
import me.ele.mt.grand.GrandModule;
import me.ele.mt.grand.internal.gateway.handler.RequestHandler;
import me.ele.mt.grand.internal.processor.DataProcessor;
import me.ele.mt.grand.internal.processor.ProtoBufDataProcessor;
import me.ele.mt.grand.internal.request.RequestWrapper;
import me.ele.mt.grand.internal.request.RequestWrapperImpl;
import me.ele.http.HttpClientFactory;

import okhttp3.Request;
import okhttp3.Response;

public class GatewayRegistry implements RequestHandler.HandlerProvider {

    public static final String HEADER_NAME = "X-ELM-GW";

    // 模块信息包装
    private DataProcessor processor = new ProtoBufDataProcessor();
    private final Map<String, GrandModule> services = new HashMap<>();

    /**
     * A second module under an existing name replaces the first only when both have exactly the
     * same class; a different class throws GrandException. For example, registering two
     * QueryModule instances keeps the later one.
     */
    public void register(GrandModule service) {

        synchronized (services) {
            final GrandModule holdService = services.get(service.getName());
            if (holdService != null && (holdService.getClass() != service.getClass())) {
                // 模块重名检查
                throw new GrandException("duplicated name: " + service.getName());
            }
            services.put(service.getName(), service);
        }
    }

    /**
     * Returns a snapshot copied under the lock, so callers can iterate it while other threads
     * register modules; the fixed-size list rejects adds and removes.
     */
    public List<GrandModule> getServices() {
        synchronized (services) {
            return Arrays.asList(services.values().toArray(new GrandModule[0]));
        }
    }

    @Override
    public RequestHandler createInterceptor() {

        return new RequestHandler() {

            @Override
            public Request handleRequest(Request req) {

                final RequestWrapper wrapper = new RequestWrapperImpl(req);
                final byte[] data = processor.encode(wrapper.filterModules(getServices()));
                final Request.Builder builder = req.newBuilder();

                // An empty encoding, meaning no module was selected, leaves the header off
                // entirely instead of sending an empty value.
                if (data.length > 0) {
                    builder.header(HEADER_NAME, Base64.encodeToString(data, Base64.NO_WRAP));
                }

                if (TextUtils.isEmpty(req.header("User-Agent"))) {
                    builder.header("User-Agent", HttpClientFactory.getUserAgent());
                }

                return builder.build();
            }

            @Override
            public Response handleResponse(Response res) {

                final String resData = res.header(HEADER_NAME);
                if (!TextUtils.isEmpty(resData)) {
                    try {
                        // A RuntimeException from decoding is logged and swallowed, so a malformed
                        // header never stops the response from being returned.
                        processor.decode(Base64.decode(resData, Base64.NO_WRAP), services);
                    } catch (RuntimeException ex) {
                        Logger2.error("ShortConnectionProcessor", "", ex);
                    }
                }
                return res;
            }
        };
    }

}
