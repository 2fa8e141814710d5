/*
 * Fills SocketThread's injected fields. It runs the HandlerThread supertype injector first, then
 * assigns packetStore, switchableWriter and sessionConfig from their providers. create and the
 * constructor only capture the providers, and nothing is resolved until injectMembers runs.
 */
package me.ele.sdk.taco.socket.client;

import android.os.HandlerThread;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.sdk.taco.socket.strategy.BackoffTimer;

public final class SocketThreadMembersInjector implements MembersInjector<SocketThread> {
  private final MembersInjector<HandlerThread> supertypeInjector;
  private final Provider<PacketStore> packetStoreProvider;
  private final Provider<TacoConnectionManager> switchableWriterProvider;
  /**
   * Supplies the BackoffTimer stored in sessionConfig.
   */
  private final Provider<BackoffTimer> configProvider;

  public SocketThreadMembersInjector(MembersInjector<HandlerThread> supertypeInjector,
      Provider<PacketStore> packetStoreProvider,
      Provider<TacoConnectionManager> switchableWriterProvider,
      Provider<BackoffTimer> configProvider) {  
    // Java assert checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert packetStoreProvider != null;
    this.packetStoreProvider = packetStoreProvider;
    assert switchableWriterProvider != null;
    this.switchableWriterProvider = switchableWriterProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public void injectMembers(SocketThread instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each get happens once per injected instance. Whether instances are shared depends on the
    // providers' scopes.
    instance.packetStore = packetStoreProvider.get();
    instance.switchableWriter = switchableWriterProvider.get();
    instance.sessionConfig = configProvider.get();
  }

  public static MembersInjector<SocketThread> create(
      MembersInjector<HandlerThread> supertypeInjector,
      Provider<PacketStore> packetStoreProvider,
      Provider<TacoConnectionManager> switchableWriterProvider,
      Provider<BackoffTimer> configProvider) {      return new SocketThreadMembersInjector(
        supertypeInjector, packetStoreProvider, switchableWriterProvider, configProvider);
  }
}
