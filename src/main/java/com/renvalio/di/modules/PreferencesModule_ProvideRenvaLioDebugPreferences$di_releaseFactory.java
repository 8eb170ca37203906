/*
 * Supplies RenvaLioDebugPreferences by handing an Application to PreferencesModule's matching
 * provide method. A factory holds the module and an Application supplier. get() resolves the
 * Application and passes both to the static provide method, which routes the module's return value
 * through Preconditions.checkNotNull before returning it. Nothing is cached here, so every get()
 * asks the supplier and the module again.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Application;

import com.renvalio.app.prefs.RenvaLioDebugPreferences;

public final class PreferencesModule_ProvideRenvaLioDebugPreferences$di_releaseFactory implements Factory<RenvaLioDebugPreferences> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public PreferencesModule_ProvideRenvaLioDebugPreferences$di_releaseFactory(PreferencesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PreferencesModule_ProvideRenvaLioDebugPreferences$di_releaseFactory create(
      PreferencesModule module, javax.inject.Provider<Application> applicationProvider) {
    // javax.inject.Provider-based overload: the javax.inject.Provider is adapted by Providers.asDaggerProvider, so the
    // constructor and get() only ever deal with a Provider.
    return new PreferencesModule_ProvideRenvaLioDebugPreferences$di_releaseFactory(module, Providers.asDaggerProvider(applicationProvider));
  }

  public static RenvaLioDebugPreferences provideRenvaLioDebugPreferences$di_release(
      PreferencesModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideRenvaLioDebugPreferences$di_release(application));
  }

  public static PreferencesModule_ProvideRenvaLioDebugPreferences$di_releaseFactory create(
      PreferencesModule module, Provider<Application> applicationProvider) {
    return new PreferencesModule_ProvideRenvaLioDebugPreferences$di_releaseFactory(module, applicationProvider);
  }

  @Override
  public RenvaLioDebugPreferences get() {
    return provideRenvaLioDebugPreferences$di_release(module, applicationProvider.get());
  }
}
