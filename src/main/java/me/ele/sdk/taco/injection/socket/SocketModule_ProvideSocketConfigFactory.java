/*
 * Dagger Factory that asks SocketModule for the SocketConfig each time get is called and turns a
 * null result into NullPointerException. The constructor's assert checks the module only when Java
 * assertions are enabled.
 */
package me.ele.sdk.taco.injection.socket;

import dagger.internal.Factory;

public final class SocketModule_ProvideSocketConfigFactory implements Factory<SocketConfig> {
  private final SocketModule module;

  public SocketModule_ProvideSocketConfigFactory(SocketModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SocketConfig get() {
    SocketConfig socketConfig = module.provideSocketConfig();
    if (socketConfig == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return socketConfig;
  }

  public static Factory<SocketConfig> create(SocketModule module) {
    return new SocketModule_ProvideSocketConfigFactory(module);
  }
}
