/*
 * Supplies RenvaLioPreferences from PreferencesModule, given an Application. The factory stores the
 * module and an Application supplier at construction. Each get() pulls a fresh Application from
 * the supplier and calls the module again, since no result is kept here.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Application;

import com.renvalio.app.prefs.RenvaLioPreferences;

public final class PreferencesModule_ProvideRenvaLioPreferences$di_releaseFactory implements Factory<RenvaLioPreferences> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public PreferencesModule_ProvideRenvaLioPreferences$di_releaseFactory(PreferencesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PreferencesModule_ProvideRenvaLioPreferences$di_releaseFactory create(
      PreferencesModule module, javax.inject.Provider<Application> applicationProvider) {
    return new PreferencesModule_ProvideRenvaLioPreferences$di_releaseFactory(module, Providers.asDaggerProvider(applicationProvider));
  }

  /**
   * Static so that code holding a module and an Application can get the same checked result as
   * get() without building a factory; the module's value passes through Preconditions.checkNotNull
   * either way.
   */
  public static RenvaLioPreferences provideRenvaLioPreferences$di_release(PreferencesModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideRenvaLioPreferences$di_release(application));
  }

  public static PreferencesModule_ProvideRenvaLioPreferences$di_releaseFactory create(
      PreferencesModule module, Provider<Application> applicationProvider) {
    return new PreferencesModule_ProvideRenvaLioPreferences$di_releaseFactory(module, applicationProvider);
  }

  @Override
  public RenvaLioPreferences get() {
    return provideRenvaLioPreferences$di_release(module, applicationProvider.get());
  }
}
