/*
 * Provides a POST body whose subclasses supply key/value pairs through writeParams. encode
 * collects them into a HashMap, serializes it with the shared Gson and caches the UTF-8 bytes. As
 * a result, contentLength and writeTo always agree, and writeParams runs only once per instance
 * even if the body is written again.
 */
package me.ele.mt.taco.internal.interactor;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import me.ele.mt.taco.util.GsonProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Request body that writes the parameters put by {@link #writeParams} as JSON,
 * encoded once and then cached.
 */
public abstract class JsonRequestBody extends RequestBody {
  private static final Charset UTF8 = Charset.forName("UTF-8");

  public interface ParamsBuilder {
    ParamsBuilder put(String key, Object value);
  }

  @Override
  public final MediaType contentType() {
    return JSON_TYPE;
  }

  @Override
  public final long contentLength() throws IOException {
    return encode().length;
  }

  @Override
  public final void writeTo(BufferedSink sink) throws IOException {
    sink.write(encode());
  }

  private static MediaType JSON_TYPE = MediaType.parse("application/json;charset=utf-8");

  private byte[] bytes;

  /**
   * Synchronized so that concurrent sizing and writing build the bytes only once. A key put twice
   * keeps its last value, and the HashMap gives no fixed field order in the JSON.
   */
  @NonNull
  private synchronized byte[] encode() {
    if (bytes == null) {
      final Map<String, Object> params = new HashMap<>();
      writeParams(new ParamsBuilder() {
        @Override
        public ParamsBuilder put(String key, Object value) {
          params.put(key, value);
          return this;
        }
      });
      bytes = GsonProvider.get()
        .toJson(params)
        .getBytes(UTF8);
    }
    return bytes;
  }

  public abstract void writeParams(ParamsBuilder builder);
}
