/*
 * Hand-wired Dagger component that connects the socket classes. initialize builds providers from
 * the two modules, and the three inject methods fill fields of an already-created
 * TacoMessageClient, SocketThread or SocketConnection. Providers wrapped in ScopedProvider hand
 * out one shared instance per component, so all injected objects see the same connection manager,
 * packet store, backoff timer and SSL socket factory. The SocketConfig provider is unscoped and is
 * passed to the factories that need configuration.
 */
package me.ele.sdk.taco.injection;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import android.os.HandlerThread;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import me.ele.sdk.taco.injection.socket.SocketConfig;
import me.ele.sdk.taco.injection.socket.SocketModule;
import me.ele.sdk.taco.injection.socket.SocketModule_ProvideSocketConfigFactory;
import me.ele.sdk.taco.injection.socket.SocketProviderModule;
import me.ele.sdk.taco.injection.socket.SocketProviderModule_ProvideSocketManagerFactory;
import me.ele.sdk.taco.injection.socket.SocketProviderModule_ProvideSocketReaderFactory;
import me.ele.sdk.taco.injection.socket.SocketProviderModule_ProvideSocketWriterFactory;
import me.ele.sdk.taco.injection.socket.SocketProviderModule_ProvideSslSocketFactoryFactory;
import me.ele.sdk.taco.socket.client.PacketStore;
import me.ele.sdk.taco.socket.client.SocketConnection;
import me.ele.sdk.taco.socket.client.SocketConnectionMembersInjector;
import me.ele.sdk.taco.socket.client.SocketThread;
import me.ele.sdk.taco.socket.client.SocketThreadMembersInjector;
import me.ele.sdk.taco.socket.client.TacoConnectionManager;
import me.ele.sdk.taco.socket.client.TacoMessageClient;
import me.ele.sdk.taco.socket.client.TacoMessageClientMembersInjector;
import me.ele.sdk.taco.socket.strategy.BackoffTimer;

public final class DaggerTacoComponent implements TacoComponent {
  private Provider<SocketConfig> configProvider;

  /**
   * Supplies the shared TacoConnectionManager, built by the socket-reader factory from the config.
   */
  private Provider<TacoConnectionManager> socketProvider;

  private MembersInjector<TacoMessageClient> socketInjector;

  /**
   * Despite its name, this supplies the shared PacketStore through the socket-manager factory.
   */
  private Provider<PacketStore> executorProvider;

  /**
   * Despite its name, this supplies the shared BackoffTimer through the socket-writer factory and
   * the config.
   */
  private Provider<BackoffTimer> storeProvider;

  private MembersInjector<SocketThread> clientInjector;

  private Provider<SSLSocketFactory> sslSocketFactoryProvider;

  private MembersInjector<SocketConnection> sslInjector;

  private DaggerTacoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: configProvider and socketProvider must be assigned before the factories and
   * injectors that take them as arguments, or those would capture null.
   */
  private void initialize(final Builder builder) {

    // Unscoped, so each get asks SocketModule for the config again.
    this.configProvider = SocketModule_ProvideSocketConfigFactory.create(builder.configModule);

    this.socketProvider =
        ScopedProvider.create(
            SocketProviderModule_ProvideSocketReaderFactory.create(
                builder.tacoModule, configProvider));

    this.socketInjector = TacoMessageClientMembersInjector.create(socketProvider);

    this.executorProvider =
        ScopedProvider.create(
            SocketProviderModule_ProvideSocketManagerFactory.create(builder.tacoModule));

    this.storeProvider =
        ScopedProvider.create(
            SocketProviderModule_ProvideSocketWriterFactory.create(
                builder.tacoModule, configProvider));

    // SocketThread gets a no-op injector for its HandlerThread supertype plus the packet store,
    // connection manager and backoff timer; because socketProvider is scoped, it shares the
    // manager with TacoMessageClient.
    this.clientInjector =
        SocketThreadMembersInjector.create(
            MembersInjectors.<HandlerThread>noOp(), executorProvider, socketProvider, storeProvider);

    this.sslSocketFactoryProvider =
        ScopedProvider.create(
            SocketProviderModule_ProvideSslSocketFactoryFactory.create(builder.tacoModule));

    // SocketConnection receives only the shared SSL socket factory.
    this.sslInjector = SocketConnectionMembersInjector.create(sslSocketFactoryProvider);
  }

  @Override
  public void injectConnection(TacoMessageClient client) {
    socketInjector.injectMembers(client);
  }

  @Override
  public void injectHeartbeat(SocketThread thread) {
    clientInjector.injectMembers(thread);
  }

  @Override
  public void injectReceiver(SocketConnection receiver) {
    sslInjector.injectMembers(receiver);
  }

  public static final class Builder {
    private SocketModule configModule;

    private SocketProviderModule tacoModule;

    private Builder() {}

    /**
     * configModule is required because it has no default, while tacoModule falls back to a new
     * SocketProviderModule.
     */
    public TacoComponent build() {
      if (configModule == null) {
        throw new IllegalStateException("configModule must be set");
      }
      if (tacoModule == null) {
        this.tacoModule = new SocketProviderModule();
      }
      return new DaggerTacoComponent(this);
    }

    /**
     * Null is rejected here, at the call, rather than later at build.
     */
    public Builder configModule(SocketModule configModule) {
      if (configModule == null) {
        throw new NullPointerException("configModule");
      }
      this.configModule = configModule;
      return this;
    }

    public Builder tacoModule(SocketProviderModule tacoModule) {
      if (tacoModule == null) {
        throw new NullPointerException("tacoModule");
      }
      this.tacoModule = tacoModule;
      return this;
    }
  }
}
