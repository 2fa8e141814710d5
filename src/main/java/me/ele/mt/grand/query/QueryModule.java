/*
 * A GrandModule that sends an empty POST probe to a check-version endpoint when the engine
 * dispatches message 123, at most once per two minutes. Its client carries an interceptor that
 * answers locally with a 400 if the request has no X-ELM-GW header, so the probe only goes out
 * when that header is present. The last probe time is kept in shared preferences, so the throttle
 * also holds across process restarts.
 */
package me.ele.mt.grand.query;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.support.annotation.NonNull;

import java.io.IOException;

import me.ele.foundation.EnvManager;
import me.ele.mt.grand.GrandContext;
import me.ele.mt.grand.GrandModule;
import me.ele.mt.grand.ModuleCategory;
import me.ele.mt.grand.handler.MessageHandler;
import me.ele.mt.grand.internal.GatewayRegistry;
import me.ele.http.HttpClientFactory;
import me.ele.storage.SpFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class QueryModule extends GrandModule {

    private static final long CHECK_INTERVAL_MS = 60 * 1000 * 2;   // 每2分钟最多探针请求一次
    private static final String LAST_TIME_KEY = "last_time";

    private Context context;
    private OkHttpClient client;
    private SharedPreferences prefs;

    /**
     * Must run before checkVersion or isCheckDue, since it creates the client and prefs those
     * methods use.
     */
    @Override
    public void onGrandInit(@NonNull GrandContext gc) {
        client = gc.getEngine().newClientBuilder(true, false).addInterceptor(new GatewayHeaderInterceptor()).build();
        context = gc.getContext();
        prefs = SpFactory.getPrefs(context, "grand_query_submodule", Context.MODE_PRIVATE);
        gc.getEngine().getMessageDispatcher().addHandler(new MessageHandler() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Claims message 123 by returning true whether or not a probe is sent; any other
                // message returns false.
                if (msg.what == 123) {
                    if (isCheckDue()) {
                        checkVersion();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Stores the current time as soon as a check is due, before the request is sent, so a failed
     * probe still starts a new interval. Example: a stored time of 0 (never probed) makes any
     * current time due, while a probe 100 seconds after the last one is not due because 100000 ms
     * is under 120000 ms.
     */
    private boolean isCheckDue() {
        long now = System.currentTimeMillis();
        if (now - prefs.getLong(LAST_TIME_KEY, 0) > CHECK_INTERVAL_MS) {
            prefs.edit().putLong(LAST_TIME_KEY, now).apply();
            return true;
        }
        return false;
    }

    @Override
    @NonNull
    public ModuleCategory getCategory() {
        return ModuleCategory.DEFAULT;
    }

    @Override
    @NonNull
    public String getName() {
        return "grand.stub.query";
    }

    @Override
    @NonNull
    public String getVersion() {
        return "0.3.0";
    }

    @Override
    @NonNull
    public Context getContext() {
        return context;
    }

    public void checkVersion() {
        // Failures are ignored and the response is only closed, so any effect of the call comes
        // from the request and from what the client's interceptors do with the response.
        client.newCall(buildCheckRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {}

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
    }

    private Request buildCheckRequest() {
        byte[] dummy = new byte[0];
        // The body is zero bytes with no media type; the URL is chosen by whether the environment
        // is production.
        return new Request.Builder().post(RequestBody.create(null, dummy)).url(EnvManager.isProduction() ? "https://api.example/checkversion" : "http://beta.api.example/checkversion").build();
    }

    private class GatewayHeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Short-circuits without touching the network: a request lacking the header gets a
            // synthesized 400 response with an empty body, and any other request proceeds
            // normally.
            return chain.request().header(GatewayRegistry.HEADER_NAME) == null ? new Response.Builder().request(chain.request()).code(400).message("no head X-ELM-GW").protocol(Protocol.HTTP_1_1).body(HttpClientFactory.EMPTY_RESPONSE_BODY).build() : chain.proceed(chain.request());
        }
    }
}
