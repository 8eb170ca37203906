/*
 * Supplies RenvaLioPreferences from PreferencesModule, given an Application. The factory stores the
 * module and an Application supplier at construction. Each get() pulls a fresh Application from
 * the supplier and calls the module again, since no result is kept here.
 */
package com.renvalio.di.modules;

import injection.Factory;
import injection.Preconditions;
import injection.ProviderAdapters;
import injection.Supplier;

import android.app.Application;

import com.renvalio.app.prefs.RenvaLioPreferences;

import providers.Provider;

public final class PreferencesModule_ProvideRenvaLioPreferences$di_releaseFactory implements Factory<RenvaLioPreferences> {
  private final PreferencesModule module;

  private final Supplier<Application> applicationProvider;

  public PreferencesModule_ProvideRenvaLioPreferences$di_releaseFactory(PreferencesModule module,
      Supplier<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PreferencesModule_ProvideRenvaLioPreferences$di_releaseFactory create(
      PreferencesModule module, Provider<Application> applicationProvider) {
    return new PreferencesModule_ProvideRenvaLioPreferences$di_releaseFactory(module, ProviderAdapters.asSupplier(applicationProvider));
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
      PreferencesModule module, Supplier<Application> applicationProvider) {
    return new PreferencesModule_ProvideRenvaLioPreferences$di_releaseFactory(module, applicationProvider);
  }

  @Override
  public RenvaLioPreferences get() {
    return provideRenvaLioPreferences$di_release(module, applicationProvider.get());
  }
}
