/*
 * Factory that returns the result of SocketProviderModule.provideSocketManager on each get. That
 * method constructs a new PacketStore every time, so any reuse has to come from whatever wraps
 * this factory. A null result raises NullPointerException.
 */
package me.ele.sdk.taco.injection.socket;

import dagger.internal.Factory;

import me.ele.sdk.taco.socket.client.PacketStore;

public final class SocketProviderModule_ProvideSocketManagerFactory implements Factory<PacketStore> {
  private final SocketProviderModule module;

  public SocketProviderModule_ProvideSocketManagerFactory(SocketProviderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PacketStore get() {
    PacketStore packetStore = module.provideSocketManager();
    if (packetStore == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return packetStore;
  }

  public static Factory<PacketStore> create(SocketProviderModule module) {
    return new SocketProviderModule_ProvideSocketManagerFactory(module);
  }
}
