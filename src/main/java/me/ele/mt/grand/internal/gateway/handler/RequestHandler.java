package me.ele.mt.grand.internal.gateway.handler;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Rewrites one request on its way out and reads its response on the way back.
 */
public interface RequestHandler {

    Request handleRequest(Request request);

    Response handleResponse(Response response);

    interface HandlerProvider {
        RequestHandler createInterceptor();
    }
}
