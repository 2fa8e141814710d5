/*
 * Gson-mapped notification payload whose missing fields can be filled from a process-wide default
 * set through setDefaultMessage. After deserialization, mergeDefaults copies each null field from
 * the default; the action element is expected to be a JSON object whose type string and content
 * are read by getActionType and parseContent.
 */
package me.ele.push;

import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

public class NotificationMessage {

    static NotificationMessage instance;
    /**
     * Read once at class initialization, so PushManager must be able to supply preferences by the
     * time this class is first used.
     */
    static SharedPreferences preferences = PushManager.getPreferences();

    @SerializedName("title")
    public String title;

    @SerializedName("alert")
    public String alert;

    @SerializedName("ticker")
    public String ticker;

    @SerializedName("icon")
    public String icon;

    @SerializedName("sound")
    public String sound;

    @SerializedName("vibrate")
    public long[] vibrate;

    @SerializedName("lights")
    public Lights lights;

    @SerializedName("action")
    JsonElement action;

    public static void setDefaultMessage(NotificationMessage defaultMessage) {
        NotificationMessage.instance = defaultMessage;
    }

    public <T> T parseContent(Class<T> clazz) throws ActionParseException {
        try {
            // Gson errors and a non-object action are wrapped as ActionParseException; a null
            // action is not caught and throws NullPointerException.
            return PushManager.getGson().fromJson(action.getAsJsonObject().get("content"), clazz);
        } catch (JsonParseException | IllegalStateException e) {
            throw new ActionParseException(e);
        }
    }

    public String getActionType() {
        // Unlike parseContent, a missing type or non-object action propagates as an unchecked
        // exception.
        return action.getAsJsonObject().get("type").getAsString();
    }

    public void mergeDefaults() {

        // Only null fields are replaced, so an empty string or empty vibrate array counts as set
        // and is kept.
        if (instance == null) {
            return;
        }

        if (title == null) {
            title = instance.title;
        }

        if (alert == null) {
            alert = instance.alert;
        }

        if (ticker == null) {
            ticker = instance.ticker;
        }

        if (icon == null) {
            icon = instance.icon;
        }
        if (sound == null) {
            sound = instance.sound;
        }
        if (vibrate == null) {
            vibrate = instance.vibrate;
        }
        if (lights == null) {
            lights = instance.lights;
        }
        if (action == null) {
            action = instance.action;
        }
    }

    public static class ActionParseException extends Exception {
        public ActionParseException(Throwable e) {
            super(e);
        }
    }
}
