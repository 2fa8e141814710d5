/*
 * Hands out OkHttp client builders whose requests pass through the gateway interceptor. The
 * interceptor is built over the registry that GrandClient also fills, and the engine keeps one
 * MessageDispatcher.
 */
package me.ele.mt.grand;

import me.ele.mt.grand.handler.MessageDispatcher;
import me.ele.mt.grand.internal.GatewayInterceptor;
import me.ele.mt.grand.internal.GatewayRegistry;
import me.ele.http.HttpClientFactory;

import okhttp3.OkHttpClient;

/**
 * Builds OkHttp clients whose requests carry the registered modules' data in the gateway header.
 */
public class GrandEngine {

    private final GatewayRegistry registry;
    private final MessageDispatcher dispatcher = new MessageDispatcher();

    GrandEngine(GatewayRegistry registry) {
        this.registry = registry;
    }

    /**
     * Each call returns a new builder from HttpClientFactory, with production and debug passed
     * through unchanged.
     */
    public OkHttpClient.Builder newClientBuilder(boolean production, boolean debug) {
        return GatewayInterceptor.attach(HttpClientFactory.newBuilder(production, debug), registry);
    }

    public MessageDispatcher getMessageDispatcher() {
        return dispatcher;
    }
}
