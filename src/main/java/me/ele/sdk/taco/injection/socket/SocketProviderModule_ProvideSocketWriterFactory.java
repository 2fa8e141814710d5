/*
 * Factory for BackoffTimer. Each get takes a SocketConfig from configProvider and hands it to
 * provideSocketWriter, which calls getReconnectIntervals at that moment rather than when the
 * factory is created. A null timer raises NullPointerException, and the constructor asserts run
 * only when assertions are enabled.
 */
package me.ele.sdk.taco.injection.socket;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.ele.sdk.taco.socket.strategy.BackoffTimer;

public final class SocketProviderModule_ProvideSocketWriterFactory implements Factory<BackoffTimer> {
  private final SocketProviderModule module;
  private final Provider<SocketConfig> configProvider;

  public SocketProviderModule_ProvideSocketWriterFactory(SocketProviderModule module, Provider<SocketConfig> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public BackoffTimer get() {
    BackoffTimer backoffTimer = module.provideSocketWriter(configProvider.get());
    if (backoffTimer == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return backoffTimer;
  }

  public static Factory<BackoffTimer> create(SocketProviderModule module, Provider<SocketConfig> configProvider) {
    return new SocketProviderModule_ProvideSocketWriterFactory(module, configProvider);
  }
}
