/*
 * Supplies the Context from an AppModule as a Dagger Factory, refusing a null result at injection
 * time.
 */
package me.ele.mars.di.module;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Calls provideContext on every get(); it caches nothing unless wrapped in ScopedProvider.
 */
public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module)  {
    // Asserts run only when enabled, so otherwise a null module fails on the first get() instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideContext();
    // A null Context fails here rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
