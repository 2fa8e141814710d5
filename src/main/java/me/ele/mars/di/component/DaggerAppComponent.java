/*
 * Implements AppComponent by wrapping each AppModule factory in a ScopedProvider, so each object
 * is created on its first request and reused afterwards. Callers go through builder(),
 * setAppModule and build. build refuses to run without a module, and the constructor wires all
 * three providers before any accessor can be called.
 */
package me.ele.mars.di.component;

import android.content.Context;

import com.alipay.euler.andfix.patch.PatchManager;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import me.ele.mars.di.module.AppModule;
import me.ele.mars.di.module.ContextFactory;
import me.ele.mars.di.module.FileHelperFactory;
import me.ele.mars.di.module.PatchManagerFactory;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.manager.DataSyncManager;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;
  private Provider<PatchManager> patchManagerProvider;
  private Provider<DataSyncManager> fileHelperProvider;

  private DaggerAppComponent(Builder builder)  {
    // The assert only runs when JVM assertions are enabled; build already guarantees a non-null
    // builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * All three factories read the same AppModule, so every provided object shares that module's
   * AppContext.
   */
  private void initialize(final Builder builder)  {
    this.contextProvider = ScopedProvider.create(ContextFactory.create(builder.appModule));
    this.patchManagerProvider = ScopedProvider.create(PatchManagerFactory.create(builder.appModule));
    this.fileHelperProvider = ScopedProvider.create(FileHelperFactory.create(builder.appModule));
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // Uses Dagger's no-op members injector, so this call sets nothing on the activity.
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public Context applicationContext() {
    // The first call runs the module method, and later calls return the cached instance.
    return contextProvider.get();
  }

  @Override
  public PatchManager patchManager() {
    return patchManagerProvider.get();
  }

  @Override
  public DataSyncManager fileHelper() {
    return fileHelperProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;
  
    private Builder() {
    }
  
    public AppComponent build() {
      // Fails fast when setAppModule was never called, instead of wiring factories with a null
      // module.
      if (appModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerAppComponent(this);
    }
  
    public Builder setAppModule(AppModule appModule) {
      // A null module is rejected here with NullPointerException, so build's check catches only a
      // missing call.
      if (appModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.appModule = appModule;
      return this;
    }
  }
}
