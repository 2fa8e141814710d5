/*
 * Adapts VersionCallback.handleVersion to the Stream library's raw Consumer; each list element is
 * cast to VersionModel.Version, so any other type throws ClassCastException.
 */
package me.ele.mars.manager;

import com.annimon.stream.function.Consumer;

import me.ele.mars.model.VersionModel;

final class VersionConsumer implements Consumer {
    private final VersionCallback callback;

    private VersionConsumer(VersionCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VersionCallback callback) {
        return createTask(callback);
    }

    private static Consumer createTask(VersionCallback callback) {
        return new VersionConsumer(callback);
    }

    @Override
    public void accept(Object o) {
        callback.handleVersion((VersionModel.Version) o);
    }
}
