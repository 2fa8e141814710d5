/*
 * Builds the Retrofit instance for MarsApi: an OkHttp client with RequestInterceptor and 30-second
 * connect and read timeouts, a custom SSL socket factory in release builds, the Gson converter and
 * the API base URL.
 */
package me.ele.mars.net;

import java.util.concurrent.TimeUnit;

import me.ele.common.GsonFactory;
import me.ele.foundation.AppInfo;
import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.util.Toaster;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    private RetrofitFactory() {
        // not called
    }

    public static Retrofit createRetrofit() {
        RequestInterceptor interceptor = new RequestInterceptor();
        OkHttpClient.Builder builder
                = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
        // The build type is read once here, so a Retrofit created earlier keeps its SSL setting
        // and base URL after the environment changes.
        if ("release".equals(GlobalDataManager.getInstance().getBuildType())) {
            configureSsl(builder);
        }

        OkHttpClient client = builder.build();
        // Retrofit requires a base URL even though MarsApi methods pass @Url.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiUrls.getApiBaseUrl())
                .client(client)
                .build();
    }

    // Installs the custom SSL socket factory once the application is available.
    private static void configureSsl(OkHttpClient.Builder builder) {
        if (AppInfo.getApplication() != null) {
            try {
                builder.sslSocketFactory(GsonFactory.getSslSocketFactory());
            } catch (Exception e) {
                // On failure only a toast is shown, and the builder keeps OkHttp's default socket
                // factory.
                Toaster.postToast(e.getMessage());
            }
        }
    }
}
