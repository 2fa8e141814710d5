/*
 * Implements the connector over HTTP. Each public operation builds a JSON POST through newCall,
 * which combines a RequestAction with the environment URL current at call time. The call is
 * enqueued asynchronously on a client that carries a Basic auth interceptor and is wrapped by
 * AutoRetryCallFactory, and the caller gets back a CallHandle whose onComplete cancels it. The
 * sign-up call reports a token through TokenCallback, and the other calls report through
 * ResultCallback. The single interceptor instance serves every request, so onChanged swaps the
 * credentials used by later requests.
 */
package me.ele.mt.taco.internal.interactor;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import me.ele.common.GsonFactory;
import me.ele.http.HttpClientFactory;
import me.ele.foundation.DeviceInfo;
import me.ele.mt.taco.ITaco;
import me.ele.mt.taco.TacoException;
import me.ele.mt.taco.internal.TacoConnector;
import me.ele.mt.taco.internal.TacoEnv;
import me.ele.mt.taco.internal.interactor.retry.AutoRetryCallFactory;
import me.ele.mt.taco.util.GsonProvider;
import me.ele.mt.taco.util.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpInteractor implements TacoConnector {
  /**
   * Kept as a field so onChanged can update the credentials of the client that is already built.
   */
  private BasicAuthInterceptor authInterceptor;
  final private Call.Factory client;
  public HttpInteractor(
    @NonNull Context context,
    @NonNull String id,
    @NonNull String key
  ) {
    final OkHttpClient.Builder builder = HttpClientFactory.newBuilder(true, false);
    authInterceptor = new BasicAuthInterceptor(id, key);
    client = new AutoRetryCallFactory(
      builder.addInterceptor(authInterceptor)
        .build(),
      context
    );
  }

  @Override
  public Completion start(@NonNull ConnectionListener callback) {
    // Sign-up request. Its body carries the device id, brand, platform 0, the OS API level as a
    // string and a fixed SDK version string.
    Call call = newCall(
      RequestAction.SIGN_UP,
      new JsonRequestBody() {
        @Override
        public void writeParams(ParamsBuilder builder) {
          builder.put("device_id", DeviceInfo.deviceId())
            .put("brand", DeviceInfo.brand())
            .put("platform", 0)
            .put("os_version", String.valueOf(Build.VERSION.SDK_INT))
            .put("sdk_version", "1.3.1");
        }
      }
    );
    call.enqueue(new TokenCallback(callback));
    return new CallHandle(call);
  }


  /**
   * Posts the token and device id to the UPDATE_DEVICE_ID action.
   */
  @Override
  public Completion subscribe(final String deviceId, final String token, ITaco.TacoCallback callback) {
    Call call = newCall(
      RequestAction.UPDATE_DEVICE_ID,
      new JsonRequestBody() {
        @Override
        public void writeParams(ParamsBuilder builder) {
          builder.put("token", token)
            .put("device_id", deviceId);
        }
      }
    );
    call.enqueue(new ResultCallback(callback));
    return new CallHandle(call);
  }

  /**
   * Posts the token and alias to the SET_ALIAS action.
   */
  @Override
  public Completion unsubscribe(final String token, final String alias, ITaco.TacoCallback callback) {
    Call call = newCall(
      RequestAction.SET_ALIAS,
      new JsonRequestBody() {
        @Override
        public void writeParams(ParamsBuilder builder) {
          builder.put("token", token)
            .put("alias", alias);
        }
      }
    );
    call.enqueue(new ResultCallback(callback));
    return new CallHandle(call);
  }

  /**
   * Posts only the token, to the DELETE_ALIAS action.
   */
  @Override
  public Completion register(final String token, ITaco.TacoCallback callback) {
    Call call = newCall(
      RequestAction.DELETE_ALIAS,
      new JsonRequestBody() {
        @Override
        public void writeParams(ParamsBuilder builder) {
          builder.put("token", token);
        }
      }
    );
    call.enqueue(new ResultCallback(callback));
    return new CallHandle(call);

  }

  @Override
  public Completion connect(final String token, final int channel, final String channelToken, ITaco.TacoCallback callback) {
    // An empty or null channelToken selects SET_CHANNEL_INFO and leaves channel_token out of the
    // body. Otherwise SET_CHANNEL is used and the token is sent. Both actions post to the same
    // path, so channel 3 with "" sends only token and channel:3.
    Call call = newCall(
      TextUtils.isEmpty(channelToken) ? RequestAction.SET_CHANNEL_INFO : RequestAction.SET_CHANNEL,
      new JsonRequestBody() {
        @Override
        public void writeParams(ParamsBuilder builder) {
          builder.put("token", token)
            .put("channel", channel);
          if (!TextUtils.isEmpty(channelToken)) {
            builder.put("channel_token", channelToken);
          }
        }
      }
    );
    call.enqueue(new ResultCallback(callback));
    return new CallHandle(call);
  }

  /**
   * Posts the token and the given SDK version to the SDK_VER action.
   */
  @Override
  public Completion send(final String token, final String sdkVersion, ITaco.TacoCallback callback) {
    Call call = newCall(
      RequestAction.SDK_VER,
      new JsonRequestBody() {
        @Override
        public void writeParams(ParamsBuilder builder) {
          builder.put("token", token)
            .put("sdk_version", sdkVersion);
        }
      }
    );
    call.enqueue(new ResultCallback(callback));
    return new CallHandle(call);

  }

  /**
   * The environment is read on every call, so switching TacoEnv affects the next request without
   * rebuilding the client.
   */
  private Call newCall(@NonNull RequestAction action, RequestBody body) {
    return client.newCall(action.toRequest(TacoEnv.current(), body));
  }

  /**
   * Maps a finished HTTP exchange onto a TacoCallback. Status 200 triggers onStart. Any other
   * status reads the body as a RespEntity: application code 100 triggers onComplete, and anything
   * else, including an unparsable body, triggers onError with the URL, status and body.
   */
  static class ResultCallback implements Callback {
    private final ITaco.TacoCallback callback;

    public ResultCallback(ITaco.TacoCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
      LogUtils.logThrowable("JustSuccess", "unreachable", e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
      if (response.code() == 200) {
        callback.onStart();
        response.close();
      } else {
        // The body is read fully into a string once because it is used both for parsing and in the
        // error message. string() also closes the body.
        String body = response.body().string();
        AutoRetryCallFactory.RespEntity entity = null;
        try {
          // A malformed body makes Gson throw a RuntimeException, which is logged. entity then
          // stays null and the response falls into the onError branch.
          entity = GsonFactory.getGson().fromJson(body, AutoRetryCallFactory.RespEntity.class);
        } catch (RuntimeException e) {
          LogUtils.logThrowable("taco-http", "unparsable body", e);
        }
        if (entity != null) {
          LogUtils.logInfo("taco-http", " error code " + entity.code + " message : " + entity.message);
        }
        // Example: status 400 with body {"code":100} calls onComplete, while status 400 with
        // {"code":5} or plain text calls onError.
        if (entity != null && entity.code == 100) {
          callback.onComplete();
        } else {
          callback.onError(
            new TacoException(
              "url: " + response.request().url() + " ," +
                "code: " + response.code() + " ," +
                "body: " + body
            )
          );
        }
      }
    }
  }

  /**
   * Completes the sign-up. A network failure, a non-2xx status, a parse failure or an empty token
   * each go to onError. A non-empty token goes to onResult with true.
   */
  static class TokenCallback implements Callback {
    private final ConnectionListener callback;

    TokenCallback(@NonNull ConnectionListener callback) {
      this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
      callback.onError(new TacoException(e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
      if (!response.isSuccessful()) {
        response.close();
        callback.onError(new TacoException("unexpected response: " + response));
      } else {
        try {
          // Set once a parse failure has been reported through onError, so the token checks below
          // are skipped and the listener is called only once.
          boolean populated = false;
          String token = null;
          try {
            // If fromJson yields null, for example on an empty body, reading .token throws a
            // NullPointerException, which is caught below as a parse error.
            token = GsonProvider.get().fromJson(
              response.body().charStream(),
              TokenResponse.class
            ).token;
          } catch (RuntimeException e) {
            populated = true;
            callback.onError(new TacoException(e));    // parse error
          }
          if (!populated) {
            try {
              if (TextUtils.isEmpty(token)) {
                callback.onError(new TacoException("illegal token: " + token));
              } else {
                callback.onResult(token, true);
              }
            } catch (RuntimeException ignored) {
              // failures thrown by the listener are ignored
            }
          }
        } finally {
          // Closing in finally releases the connection whether parsing or the listener succeeded
          // or threw.
          response.close();
        }
      }
    }
  }

  /**
   * Gson target for the sign-up reply; only the token field is read.
   */
  static class TokenResponse {
    @SerializedName("token")
    public String token;
  }

  /**
   * Adds a Basic Authorization header to every request.
   */
  static class BasicAuthInterceptor implements Interceptor {
    private static final String AUTH_HEADER = "Authorization";

    private String user;
    private String password;
    /**
     * Cached header value. Null means it must be rebuilt from user and password.
     */
    private String encoded;

    BasicAuthInterceptor(String user, String password) {
      this.user = user;
      this.password = password;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
      final Request original = chain.request();
      // header() replaces any Authorization value already on the request rather than adding a
      // second one.
      final Request request = original
        .newBuilder()
        .header(AUTH_HEADER, encodedCredentials())
        .build();
      return chain.proceed(request);
    }

    /**
     * Builds the header lazily and caches it. It is synchronized with setCredentials, so a request
     * never sees a header that mixes old and new credentials. Example: user "a" and password "b"
     * give "a:b", which encodes to "YTpi", so the header is "Basic YTpi".
     */
    private synchronized String encodedCredentials() {
      if (encoded == null) {
        String ascii = String.format("%s:%s", user, password);
        encoded = "Basic " + Base64.encodeToString(ascii.getBytes(), Base64.NO_WRAP);
      }

      return encoded;
    }

    public synchronized void setCredentials(String user, String password) {
      this.user = user;
      this.password = password;
      // Clearing the cache makes the next request re-encode from the new values.
      this.encoded = null;
    }
  }

  /**
   * Returned to callers as the Completion of an operation. Calling onComplete cancels the
   * underlying call.
   */
  static class CallHandle implements Completion {
    private final Call call;

    public CallHandle(Call call) {
      this.call = call;
    }

    @Override
    public void onComplete() {
      call.cancel();
    }
  }

  /**
   * Called when the id or key changes. Requests started afterwards carry the new header.
   */
  @Override
  public void onChanged(@NonNull String id, @NonNull String key) {
    authInterceptor.setCredentials(id, key);
  }
}
