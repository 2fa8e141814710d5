/*
 * Dagger factory that produces a DataSyncManager by calling AppModule.provideFileHelper, failing
 * with NullPointerException if the module returns null.
 */
package me.ele.mars.di.module;

import dagger.internal.Factory;

import me.ele.mars.manager.DataSyncManager;

public final class FileHelperFactory implements Factory<DataSyncManager> {
  private final AppModule module;

  public FileHelperFactory(AppModule module)  {
    assert module != null;
    this.module = module;
  }

  @Override
  public DataSyncManager get() {
    // Calls the module each time; the single-instance behavior comes from the ScopedProvider
    // wrapper in the component.
    DataSyncManager provided = module.provideFileHelper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataSyncManager> create(AppModule module) {
    return new FileHelperFactory(module);
  }
}
