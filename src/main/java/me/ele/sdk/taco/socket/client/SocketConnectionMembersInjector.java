/*
 * Injects SocketConnection's SSL socket factory field, wrapping the provider in a Lazy.
 */
package me.ele.sdk.taco.socket.client;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

public final class SocketConnectionMembersInjector implements MembersInjector<SocketConnection> {
  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  public SocketConnectionMembersInjector(Provider<SSLSocketFactory> sslSocketFactoryProvider) {  
    // Java assert checks run only when assertions are enabled, so a null provider can otherwise
    // pass here.
    assert sslSocketFactoryProvider != null;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
  }

  @Override
  public void injectMembers(SocketConnection instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each instance gets its own DoubleCheckLazy. The provider is called on the first get and the
    // result is cached for that connection only.
    instance.sslSocketFactory = DoubleCheckLazy.create(sslSocketFactoryProvider);
  }

  public static MembersInjector<SocketConnection> create(Provider<SSLSocketFactory> sslSocketFactoryProvider) {      return new SocketConnectionMembersInjector(sslSocketFactoryProvider);
  }
}
