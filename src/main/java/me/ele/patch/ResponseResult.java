/*
 * Gson-mapped reply of the patch check, holding a status code, a message and an optional
 * PatchInfo.
 */
package me.ele.patch;

import com.google.gson.annotations.SerializedName;

import me.ele.patch.b.PatchInfo;

class ResponseResult {

    @SerializedName("data")
     private PatchInfo data;
    /**
     * Stays 0 when the JSON has no code field, which PatchRequester treats as not 200.
     */
    @SerializedName("code")
     private int code;
    @SerializedName("msg")
     private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PatchInfo getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseResult{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
