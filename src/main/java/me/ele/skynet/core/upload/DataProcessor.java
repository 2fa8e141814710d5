/*
 * Base of the upload transports: create chooses one, and newPost hands out builders that post
 * through it.
 */
package me.ele.skynet.core.upload;

import okhttp3.OkHttpClient;

import me.ele.common.GsonFactory;
import me.ele.skynet.core.util.LogFactory;

public abstract class DataProcessor {
    /**
     * Referencing OkHttpClient.class throws NoClassDefFoundError when OkHttp is absent at runtime,
     * which selects the HttpURLConnection fallback.
     */
    public static DataProcessor create() {

        DataProcessor processor;

        try {
            LogFactory.debug("OkHttp3: exists, client name: " + OkHttpClient.class.getName());
            processor = new OkHttpDataProcessor();
        } catch (NoClassDefFoundError e) {
            processor = new UrlConnectionProcessor(GsonFactory.getSslSocketFactory());
        }

        return processor;
    }

    public UploadBuilder newPost(String station) {
        return new UploadBuilder(this, station);
    }

    protected abstract boolean send(String uri, DataBody requestBody);
}
