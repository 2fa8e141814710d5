/*
 * Dagger factory that produces a PatchManager by calling AppModule.providePatchManager, failing
 * with NullPointerException if the module returns null.
 */
package me.ele.mars.di.module;

import com.alipay.euler.andfix.patch.PatchManager;

import dagger.internal.Factory;

public final class PatchManagerFactory implements Factory<PatchManager> {
  private final AppModule module;

  public PatchManagerFactory(AppModule module)  {
    assert module != null;
    this.module = module;
  }

  @Override
  public PatchManager get() {
    // A new PatchManager is built on every call; the component's ScopedProvider keeps the first
    // one.
    PatchManager provided = module.providePatchManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PatchManager> create(AppModule module) {
    return new PatchManagerFactory(module);
  }
}
