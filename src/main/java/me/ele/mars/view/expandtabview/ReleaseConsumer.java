package me.ele.mars.view.expandtabview;

import com.annimon.stream.function.Consumer;

import java.util.Map;

/**
 * Stateless shared instance. Every element passed in must be a Map.Entry whose value is an
 * ItemModel, or the casts throw ClassCastException.
 */
final class ReleaseConsumer implements Consumer {

    private static final ReleaseConsumer INSTANCE = new ReleaseConsumer();

    private ReleaseConsumer() {

    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    /**
     * Performs this operation on the given argument.
     *
     * @param o the map entry whose model is released
     */
    @Override
    public void accept(Object o) {
        TabModelCache.releaseEntry((Map.Entry) o);
    }
}
