/*
 * Factory for TacoConnectionManager. Each get first asks configProvider for a SocketConfig and
 * then passes it to SocketProviderModule.provideSocketReader, so the config is resolved when get
 * is called, not when the factory is built. A null manager raises NullPointerException. The
 * asserts on module and configProvider fire only when Java assertions are enabled.
 */
package me.ele.sdk.taco.injection.socket;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.ele.sdk.taco.socket.client.TacoConnectionManager;

public final class SocketProviderModule_ProvideSocketReaderFactory implements Factory<TacoConnectionManager> {
  private final SocketProviderModule module;
  private final Provider<SocketConfig> configProvider;

  public SocketProviderModule_ProvideSocketReaderFactory(SocketProviderModule module, Provider<SocketConfig> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public TacoConnectionManager get() {
    TacoConnectionManager tacoConnectionManager = module.provideSocketReader(configProvider.get());
    if (tacoConnectionManager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return tacoConnectionManager;
  }

  public static Factory<TacoConnectionManager> create(SocketProviderModule module, Provider<SocketConfig> configProvider) {
    return new SocketProviderModule_ProvideSocketReaderFactory(module, configProvider);
  }
}
