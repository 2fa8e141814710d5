/*
 * Singleton-scoped Dagger component declaration that combines the config and provider modules and
 * exposes field injection for the three socket classes; DaggerTacoComponent implements it.
 */
package me.ele.sdk.taco.injection;

import dagger.Component;

import javax.inject.Singleton;

import me.ele.sdk.taco.injection.socket.SocketModule;
import me.ele.sdk.taco.injection.socket.SocketProviderModule;
import me.ele.sdk.taco.socket.client.SocketConnection;
import me.ele.sdk.taco.socket.client.SocketThread;
import me.ele.sdk.taco.socket.client.TacoMessageClient;

@Component(modules = {SocketModule.class, SocketProviderModule.class})
@Singleton
public interface TacoComponent {

    void injectReceiver(SocketConnection receiver);

    void injectHeartbeat(SocketThread client);

    void injectConnection(TacoMessageClient client);
}
