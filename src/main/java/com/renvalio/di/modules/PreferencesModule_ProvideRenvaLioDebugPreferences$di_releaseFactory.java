/*
 * Supplies RenvaLioDebugPreferences by handing an Application to PreferencesModule's matching
 * provide method. A factory holds the module and an Application supplier. get() resolves the
 * Application and passes both to the static provide method, which routes the module's return value
 * through Preconditions.checkNotNull before returning it. Nothing is cached here, so every get()
 * asks the supplier and the module again.
 */
package com.renvalio.di.modules;

import injection.Factory;
import injection.Preconditions;
import injection.ProviderAdapters;
import injection.Supplier;

import android.app.Application;

import com.renvalio.app.prefs.RenvaLioDebugPreferences;

import providers.Provider;

public final class PreferencesModule_ProvideRenvaLioDebugPreferences$di_releaseFactory implements Factory<RenvaLioDebugPreferences> {
  private final PreferencesModule module;

  private final Supplier<Application> applicationProvider;

  public PreferencesModule_ProvideRenvaLioDebugPreferences$di_releaseFactory(PreferencesModule module,
      Supplier<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PreferencesModule_ProvideRenvaLioDebugPreferences$di_releaseFactory create(
      PreferencesModule module, Provider<Application> applicationProvider) {
    // Provider-based overload: the Provider is adapted by ProviderAdapters.asSupplier, so the
    // constructor and get() only ever deal with a Supplier.
    return new PreferencesModule_ProvideRenvaLioDebugPreferences$di_releaseFactory(module, ProviderAdapters.asSupplier(applicationProvider));
  }

  public static RenvaLioDebugPreferences provideRenvaLioDebugPreferences$di_release(
      PreferencesModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideRenvaLioDebugPreferences$di_release(application));
  }

  public static PreferencesModule_ProvideRenvaLioDebugPreferences$di_releaseFactory create(
      PreferencesModule module, Supplier<Application> applicationProvider) {
    return new PreferencesModule_ProvideRenvaLioDebugPreferences$di_releaseFactory(module, applicationProvider);
  }

  @Override
  public RenvaLioDebugPreferences get() {
    return provideRenvaLioDebugPreferences$di_release(module, applicationProvider.get());
  }
}
