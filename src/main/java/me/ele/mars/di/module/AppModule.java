/*
 * Dagger module that supplies the application context, a PatchManager and a DataSyncManager, all
 * as singletons and all built from the one AppContext given at construction.
 */
package me.ele.mars.di.module;

import android.content.Context;

import com.alipay.euler.andfix.patch.PatchManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import me.ele.mars.android.AppContext;
import me.ele.mars.manager.DataSyncManager;

@Module
public class AppModule {
   private final AppContext appContext;

   public AppModule(AppContext appContext) {
      this.appContext=appContext;
   }

   @Provides @Singleton
   Context provideContext() {
      // The AppContext itself is returned as the Context binding.
      return appContext;
   }
   @Provides @Singleton PatchManager providePatchManager(){
      return new PatchManager(appContext);
   }
   @Provides @Singleton DataSyncManager provideFileHelper(){
      return new DataSyncManager(appContext);
   }
}
