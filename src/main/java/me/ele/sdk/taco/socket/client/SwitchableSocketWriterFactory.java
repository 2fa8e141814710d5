/*
 * Dagger factory that produces TacoConnectionManager instances from a SocketConfig provider.
 */
package me.ele.sdk.taco.socket.client;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.ele.sdk.taco.injection.socket.SocketConfig;

public final class SwitchableSocketWriterFactory implements Factory<TacoConnectionManager> {
  private final Provider<SocketConfig> configProvider;

  public SwitchableSocketWriterFactory(Provider<SocketConfig> configProvider) {  
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public TacoConnectionManager get() {  
    return newSwitchableSocketWriter();
  }

  public static Factory<TacoConnectionManager> create(Provider<SocketConfig> configProvider) {      return new SwitchableSocketWriterFactory(configProvider);
  }

  /**
   * Builds a new manager on each call and reads the config from the provider at that moment, so
   * nothing is cached here.
   */
  public TacoConnectionManager newSwitchableSocketWriter() {  
    return new TacoConnectionManager(configProvider.get());
  }
}
