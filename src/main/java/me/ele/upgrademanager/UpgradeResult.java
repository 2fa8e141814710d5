/*
 * Gson target for the reply envelope: code holds the server status, with only 200 meaning success,
 * msg the error text, and data the offered version, which may be null. A missing code stays 0 and
 * counts as an error.
 */
package me.ele.upgrademanager;

import com.google.gson.annotations.SerializedName;

class UpgradeResult {
    @SerializedName("data")
    private AppVersionInfo data;

    @SerializedName("msg")
    private String message;

    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }

    public AppVersionInfo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "UpgradeResult{" +
            "data=" + data +
            ", message='" + message + '\'' +
            ", code=" + code +
            '}';
    }
}
