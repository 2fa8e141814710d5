/*
 * Builds AutoRetryCalls with this acceptance rule: HTTP 200 is always delivered, any other status
 * is delivered unless its JSON body carries code 13, and a body that cannot be read or parsed
 * leads to a retry.
 */
package me.ele.mt.taco.internal.interactor.retry;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import me.ele.common.GsonFactory;
import me.ele.mt.taco.util.LogUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class AutoRetryCallFactory implements Call.Factory {
    private final Call.Factory delegate;
    private final Context context;

    public AutoRetryCallFactory(Call.Factory delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public Call newCall(Request request) {
        return new AutoRetryCall(delegate, request, context) {
            @Override
            public boolean shouldRetry(Call call, Response response) {
                if (response.code() == 200) { // HTTP OK: deliver the response
                    return true;
                }

                try {
                    // peekBody copies the body without consuming it, so the caller can still read
                    // the response after it is delivered.
                    RespEntity ret = GsonFactory.getGson().fromJson(response.peekBody(Long.MAX_VALUE).charStream(), RespEntity.class);
                    LogUtils.logInfo("AutoRetryFactory", response + " " + ret);

                    return ret.code != 13; // Deliver unless the server returned code 13
                } catch (IOException | RuntimeException e) {
                }

                // Reached on IO or parse errors and on an empty body, where Gson returns null and
                // ret.code throws; each of these cases retries.
                return false;
            }
        };
    }

    /**
     * A body without a code field leaves code at 0, and such a response is delivered.
     */
    public static class RespEntity {
        @SerializedName("code")
        public int code;

        @SerializedName("message")
        public String message;

        @Override
        public String toString() {
            return "RespEntity{" +
                    "code=" + code +
                    ", msg='" + message + '\'' +
                    '}';
        }
    }
}
