/*
 * Lists the server actions, each with its URL path, a key prefix and the parameter types it
 * carries. toRequest turns an action into a POST to the environment base URL plus the path. pack
 * and unpack convert parameters to and from a prefixed, comma-separated string, checking the count
 * and types against the declared classes.
 */
package me.ele.mt.taco.internal.interactor;

import android.support.annotation.NonNull;

import me.ele.mt.taco.internal.TacoEnv;

import okhttp3.Request;
import okhttp3.RequestBody;

public enum RequestAction {
  SIGN_UP("/user/signup", "sign_up:"),
  SET_ALIAS("/user/alias/set", "set_alias:", String.class, String.class),
  DELETE_ALIAS("/user/alias/del", "delete_alias:", String.class),
  SET_CHANNEL("/user/tp", "set_channel:", String.class, Integer.class, String.class),
  SET_CHANNEL_INFO("/user/tp", "set_channel_info:", String.class, Integer.class, String.class),
  SDK_VER("/user/sdkver", "sdk_ver:", String.class),
  UPDATE_DEVICE_ID("/user/deviceid", "update_deviceid:", String.class, String.class);

  private final String path;
  private final String keyPrefix;
  private final Class[] clazz;

  RequestAction(String path, String keyPrefix, Class... clazz) {
    this.path = path;
    this.keyPrefix = keyPrefix;
    this.clazz = clazz;
  }


  public Request toRequest(@NonNull TacoEnv env, @NonNull RequestBody body) {
    final Request request = new Request.Builder()
      .url(env.getUrl() + path)
      .post(body)
      .build();
    return request;
  }
  /**
   * Requires exactly as many params as declared classes; otherwise it throws
   * IllegalArgumentException. Example: SET_ALIAS.pack("t1", null) gives "set_alias:t1,null",
   * because append writes null as "null".
   */
  public String pack(Object... params) {
    StringBuilder sb = new StringBuilder();
    sb.append(keyPrefix);

    int len;
    if ((len = params.length) != clazz.length) {
      throw new IllegalArgumentException();
    }

    if (len > 0) {
      boolean b = true;
      for (Object o : params) {
        if (b) {
          b = false;
        } else {
          sb.append(',');
        }
        sb.append(o);
      }
    }

    return sb.toString();
  }

  /**
   * Returns null for a string shorter than the prefix, a field-count mismatch or a bad integer.
   * Example: SET_CHANNEL.unpack("set_channel:tok,3,null") gives ["tok", 3, null], while a String
   * value containing a comma adds a field and yields null.
   */
  public Object[] unpack(String s) {
    if (s == null ||
      s.length() < keyPrefix.length()) {
      return null;
    }

    s = s.substring(keyPrefix.length());

    // A parameterless action such as SIGN_UP needs this case, because splitting "" still yields
    // one empty field.
    if (s.length() == 0 && clazz.length == 0) {
      return new Object[0];
    }
    // The limit -1 keeps trailing empty fields, so an empty last value still counts.
    String[] split = s.split(",", -1);
    if (split.length != clazz.length) return null;
    Object[] paramsObj = new Object[split.length];
    for (int i = 0, len = paramsObj.length; i < len; i++) {
      if (clazz[i] == String.class) {
        // The literal "null" maps back to null, mirroring how pack writes a null value.
        paramsObj[i] = "null".equals(split[i]) ? null : split[i];
        continue;
      }
      if (clazz[i] == Integer.class) {
        try {
          paramsObj[i] = Integer.valueOf(split[i]);
        } catch (NumberFormatException e) {
          return null;
        }
        continue;
      }
      throw new AssertionError();
    }
    return paramsObj;
  }
}
