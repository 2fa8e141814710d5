/*
 * Factory for SSLSocketFactory that forwards each get to
 * SocketProviderModule.provideSslSocketFactory, which returns GsonFactory.getSslSocketFactory(). A
 * null from that call is raised here as NullPointerException instead of being injected.
 */
package me.ele.sdk.taco.injection.socket;

import dagger.internal.Factory;

import javax.net.ssl.SSLSocketFactory;

public final class SocketProviderModule_ProvideSslSocketFactoryFactory implements Factory<SSLSocketFactory> {
  private final SocketProviderModule module;

  public SocketProviderModule_ProvideSslSocketFactoryFactory(SocketProviderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SSLSocketFactory get() {
    SSLSocketFactory sslSocketFactory = module.provideSslSocketFactory();
    if (sslSocketFactory == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return sslSocketFactory;
  }

  public static Factory<SSLSocketFactory> create(SocketProviderModule module) {
    return new SocketProviderModule_ProvideSslSocketFactoryFactory(module);
  }
}
