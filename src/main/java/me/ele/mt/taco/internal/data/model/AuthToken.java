/*
 * Holds an app key, user id and token triple and converts it to and from a comma-joined string for
 * caching. A parsed value is accepted only when it has exactly three parts, its token passes
 * UuidUtils.isUuid and its app key equals the expected one. updateToken swaps the token in place
 * and reports whether it changed.
 */
package me.ele.mt.taco.internal.data.model;

import android.text.TextUtils;

import me.ele.mt.taco.util.UuidUtils;

/**
 * Represents a authorized token.
 */

public class AuthToken {

    public final String appKey;
    public final String userId;

    /**
     * Not final because updateToken replaces it in place.
     */
    public String token;

    public AuthToken(String appKey, String userId, String token) {
        this.appKey = appKey;
        this.userId = userId;
        this.token = token;
    }

    public boolean matchesAppKey(String appKey) {
        // True only when the keys are equal and all three fields are non-empty.
        return TextUtils.equals(appKey, this.appKey) && isValid();
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token);
    }

    /**
     * Update the remote token if differs from serverToken.
     */
    public boolean updateToken(String serverToken) {
        boolean willUpdated = !TextUtils.equals(serverToken, this.token);
        if (willUpdated) {
            this.token = serverToken;
        }
        return willUpdated;
    }

    public String serialize() {
        // Field order is token, userId, appKey, which parse reads back by position.
        return token + "," + userId + "," + appKey;
    }

    public static AuthToken parse(String string, String appKey) {
        if (!TextUtils.isEmpty(string)) {
            // split drops trailing empty strings, so "t,u," yields two parts and parse returns
            // null.
            String[] strings = string.split(",");
            if (strings.length == 3) {
                String token = strings[0];
                String userId = strings[1];
                String ak = strings[2];
                if (UuidUtils.isUuid(token) && TextUtils.equals(appKey, ak)) {
                    return new AuthToken(ak, userId, token);
                }
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AuthToken other = (AuthToken) obj;
        return appKey.equals(other.appKey) && userId.equals(other.userId) && token.equals(other.token);
    }

    @Override
    public int hashCode() {
        int code = 31 * appKey.hashCode() + userId.hashCode();
        code = 31 * code + token.hashCode();
        return code;
    }
}
