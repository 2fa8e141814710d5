/*
 * Builds the socket layer's shared objects, each marked @Singleton: a PacketStore, the SSL socket
 * factory from GsonFactory, a BackoffTimer fed with the configured reconnect intervals, and a
 * TacoConnectionManager given the whole SocketConfig. The two providers that depend on
 * configuration take a SocketConfig, which SocketModule supplies.
 */
package me.ele.sdk.taco.injection.socket;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;
import javax.net.ssl.SSLSocketFactory;

import me.ele.common.GsonFactory;
import me.ele.sdk.taco.socket.client.PacketStore;
import me.ele.sdk.taco.socket.client.TacoConnectionManager;
import me.ele.sdk.taco.socket.strategy.BackoffTimer;

@Module
public class SocketProviderModule {

    @Provides
    @Singleton
    public PacketStore provideSocketManager() {
        return new PacketStore();
    }

    @Provides
    @Singleton
    public SSLSocketFactory provideSslSocketFactory() {
        return GsonFactory.getSslSocketFactory();
    }

    @Provides
    @Singleton
    public BackoffTimer provideSocketWriter(SocketConfig config) {
        return new BackoffTimer(config.getReconnectIntervals());
    }

    @Provides
    @Singleton
    public TacoConnectionManager provideSocketReader(SocketConfig config) {
        return new TacoConnectionManager(config);
    }
}
