/*
 * Gives the queue and uploader an event's URL, immediacy, request body, headers and stored form.
 */
package me.ele.gandalf;

import okhttp3.Headers;
import okhttp3.RequestBody;

public interface Trackable {
    String serverUrl();

    boolean immediate();

    RequestBody body();

    Headers headers();

    String serialize();
}
