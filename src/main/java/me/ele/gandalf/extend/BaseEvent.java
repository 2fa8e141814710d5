/*
 * Supplies a no-op Trackable: every method returns null or false, so subclasses override only the
 * parts of the contract they need.
 */
package me.ele.gandalf.extend;

import me.ele.gandalf.Trackable;

import okhttp3.Headers;
import okhttp3.RequestBody;

public class BaseEvent implements Trackable {

    @Override
    public String serverUrl() {
        return null;
    }

    @Override
    public boolean immediate() {
        return false;
    }

    @Override
    public RequestBody body() {
        return null;
    }

    @Override
    public Headers headers() {
        return null;
    }

    @Override
    public String serialize() {
        return null;
    }
}
