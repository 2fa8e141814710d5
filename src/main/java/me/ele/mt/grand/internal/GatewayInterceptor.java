/*
 * Installs an OkHttp interceptor that, on each call, gets a new RequestHandler from a
 * HandlerProvider, rewrites the outgoing request with it and then passes the response back through
 * the same handler. attach adds at most one such interceptor to a builder: a repeated call leaves
 * the builder unchanged, and the first provider stays in effect.
 */
package me.ele.mt.grand.internal;

import java.io.IOException;
import java.util.List;

import me.ele.mt.grand.internal.gateway.handler.RequestHandler;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class GatewayInterceptor implements Interceptor {

    private final RequestHandler.HandlerProvider headerHandler;

    public static OkHttpClient.Builder attach(final OkHttpClient.Builder builder, final RequestHandler.HandlerProvider headerHandler) {

        final List<Interceptor> interceptors = builder.interceptors();
        for (Interceptor inI : interceptors) {
            if (inI instanceof GatewayInterceptor) {
                return builder;
            }
        }

        return builder.addInterceptor(new GatewayInterceptor(headerHandler));
    }

    /**
     * Private, so instances are created only through attach.
     */
    private GatewayInterceptor(final RequestHandler.HandlerProvider headerHandler) {
        this.headerHandler = headerHandler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // A new handler is created for each intercepted call, and that same instance sees both the
        // outgoing request and the response it produced.
        final RequestHandler handler = this.headerHandler.createInterceptor();
        return handler.handleResponse(chain.proceed(handler.handleRequest(chain.request())));
    }
}
