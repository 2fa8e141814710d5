/*
 * Returns the exact SocketConfig passed to its constructor on every request; a null config makes
 * the injection factory throw NullPointerException.
 */
package me.ele.sdk.taco.injection.socket;

import dagger.Module;
import dagger.Provides;

/**
 * 注:
 * 尽量使用{@link SocketConfigImpl}实现配置，如果有需要覆盖默认配置的，可以用此Module进行动态覆盖
 */
@Module
public class SocketModule {

    private SocketConfig config;

    public SocketModule(SocketConfig config) {
        this.config = config;
    }

    @Provides
    public SocketConfig provideSocketConfig() {
        return config;
    }
}
