/*
 * Sends uploads with OkHttp through a client whose CompressInterceptor compresses every body. Each
 * send adapts the DataBody to an OkHttp request body and posts it synchronously to the current
 * environment's base URL plus the route. It reports success only for a 2xx response.
 */
package me.ele.skynet.core.upload;

import java.io.IOException;

import me.ele.http.HttpClientFactory;
import me.ele.skynet.core.ApmEnv;
import me.ele.skynet.core.util.LogFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

public class OkHttpDataProcessor extends DataProcessor {

    public static final String TAG = "OkHttpDataProcessor";

    private OkHttpClient client;

    public OkHttpDataProcessor() {
        client = HttpClientFactory.newBuilder(true, false)
                .addInterceptor(new CompressInterceptor())
                .build();
    }

    @Override
    protected boolean send(String route, final DataBody body) {
        // The body is written lazily when OkHttp sends it, so payload Sources are read only at
        // that point.
        Request request = new Request.Builder()
                .url(ApmEnv.currentEnv().url() + route)
                .post(new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return MediaType.parse(body.contentType());
                    }

                    @Override
                    public void writeTo(BufferedSink sink) throws IOException {
                        body.writeTo(sink);
                    }
                })
                .build();

        try {
            Response response = client.newCall(request).execute();
            LogFactory.createLogger(TAG)
                    .debug(ApmEnv.currentEnv()
                            .url() + route + "\ndata count:" + body.count() + "\n" + response.toString());
            // The status is kept in the response object, so isSuccessful still works after the
            // response is closed.
            response.close();
            return response.isSuccessful();
        } catch (IOException e) {
            LogFactory.createLogger(TAG).log("Response Error:\n", e);
            return false;
        }
    }
}
