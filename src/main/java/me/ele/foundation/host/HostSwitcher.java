/*
 * Rewrites hostnames between two domain suffixes: a host ending with one rule's suffix maps to the
 * same prefix on the other suffix. A rewrite is applied only if the new host ends with the domain
 * stored under domain_name, so only one direction is live at a time. init sends an asynchronous
 * GET whose Redirect-Host header replaces that stored domain for later calls. The shared
 * interceptor, rewriteUrl and resolveHost apply the same rule to OkHttp requests, URL strings and
 * bare hosts.
 */
package me.ele.foundation.host;

import android.app.Application;
import android.util.Pair;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import me.ele.log.Logger2;
import me.ele.http.HttpClientFactory;
import me.ele.utils.KeyValueStore;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Maps a URL's host to its alternate domain.
 */
public class HostSwitcher {
    private static final String TAG = "HostSwitcher";
    private static final String REDIRECT_HOST_HEADER = "Redirect-Host";
    private static final String DOMAIN_NAME_KEY = "domain_name";
    private static final String INIT_URL = "http://gateway.primary.example/init";
    /**
     * Shared by every client that adds it; requests with no matching rule or an inactive target
     * pass through unchanged.
     */
    private static final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String hostname = findAlternateHost(request.url().host());

            if (hostname != null && isActiveDomain(hostname)) {
                request = withHost(request, hostname);
            }

            return chain.proceed(request);
        }
    };
    private static final List<Pair<String, String>> REWRITE_RULES;


    /**
     * Returns the input unchanged when it cannot be parsed or no active rewrite exists; only the
     * first occurrence of the host text is replaced.
     */
    public static String rewriteUrl(String url) {
        try {
            final URL origin = new URL(url);
            String hostname = origin.getHost();
            String newHost = findAlternateHost(hostname);
            if (newHost != null && isActiveDomain(newHost)) {
                return url.replaceFirst(origin.getHost(), newHost);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;
    }

    public static String resolveHost(String hostname) {
        String newHost = findAlternateHost(hostname);
        if (newHost != null && isActiveDomain(newHost)) {
            return newHost;
        }
        return hostname;
    }

    private static boolean isActiveDomain(String hostname) {
        // The stored domain is read on every call, so a value saved by init applies to later
        // requests without a restart.
        return hostname.endsWith("." + KeyValueStore.getString(DOMAIN_NAME_KEY, "primary.example"));
    }

    public static void init(Application application) {
        // This client's interceptor retries once on the alternate host when the first attempt
        // fails DNS lookup or peer certificate checks; a second failure propagates.
        OkHttpClient client = HttpClientFactory.newBuilder(true, false).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request r = chain.request();
                Response response;
                try {
                    response = chain.proceed(r);
                } catch (UnknownHostException | SSLPeerUnverifiedException e) {
                    Logger2.log(TAG, "", e);
                    String route = findAlternateHost(r.url().host());
                    r = withHost(r, route);
                    response = chain.proceed(r);
                }
                return response;
            }
        }).build();

        // Runs asynchronously; on failure it only logs, leaving the stored domain as it was.
        client.newCall(new Request.Builder().get().url(INIT_URL).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.log(TAG, "", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger2.log("debug", response.toString());
                response.close();
                // Headers stay readable after the body is closed; a missing header keeps the
                // current domain.
                final String host = response.header(REDIRECT_HOST_HEADER);
                if (host != null) {
                    KeyValueStore.putString(DOMAIN_NAME_KEY, host);
                }
            }
        });
    }

    public static Interceptor getInterceptor() {
        return interceptor;
    }

    /**
     * Returns the prefix plus the other suffix for the first rule that matches, or null. For a
     * host of length 20 ending in a 16-character suffix, the first 4 characters are kept.
     */
    private static String findAlternateHost(String hostname) {
        for (Pair<String, String> pair : REWRITE_RULES) {
            if (hostname.endsWith(pair.first)) {
                return hostname.substring(0, hostname.length() - pair.first.length()) + pair.second;
            }
        }
        return null;
    }

    /**
     * Only the host changes; scheme, path, query and headers carry over.
     */
    private static Request withHost(Request r, String host) {
        return r.newBuilder().url(r.url().newBuilder().host(host).build()).build();
    }

    static {
        List<Pair<String, String>> tempList = new ArrayList<>();
        tempList.add(Pair.create(".primary.example", ".secondary.example"));
        tempList.add(Pair.create(".secondary.example", ".primary.example"));
        REWRITE_RULES = Collections.unmodifiableList(tempList);
    }
}
