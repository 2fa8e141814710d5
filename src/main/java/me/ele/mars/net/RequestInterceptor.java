package me.ele.mars.net;

import java.io.IOException;

import me.ele.mars.manager.UserManager;
import me.ele.mars.util.CommonUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's token to every request, under the "token" header. Requests made while
 * signed out go unchanged.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserManager.getInstance().getToken();
        if (!CommonUtils.isBlank(token)) {
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
