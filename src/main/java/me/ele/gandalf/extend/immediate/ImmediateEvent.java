/*
 * Marks events that are always sent immediately and never serialized. Subclasses must supply the
 * target URL and the request body themselves.
 */
package me.ele.gandalf.extend.immediate;

import me.ele.gandalf.extend.BaseEvent;

import okhttp3.RequestBody;

/**
 * Trackable which will be sent immediately
 */
public abstract class ImmediateEvent extends BaseEvent {

    @Override
    public final boolean immediate() {
        return true;
    }

    @Override
    public final String serialize() {
        return null;
    }

    @Override
    public abstract String serverUrl();

    @Override
    public abstract RequestBody body();
}
