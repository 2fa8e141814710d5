/*
 * Dagger component for application scope: it exposes the singleton Context, PatchManager and
 * DataSyncManager built by AppModule, and offers a BaseActivity injection entry point.
 */
package me.ele.mars.di.component;

import android.content.Context;

import com.alipay.euler.andfix.patch.PatchManager;

import dagger.Component;

import javax.inject.Singleton;

import me.ele.mars.di.module.AppModule;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.manager.DataSyncManager;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
  void inject(BaseActivity baseActivity);

  Context applicationContext();

  PatchManager patchManager();

  DataSyncManager fileHelper();
}
