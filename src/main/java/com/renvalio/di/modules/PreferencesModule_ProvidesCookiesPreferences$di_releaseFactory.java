/*
 * Supplies SharedPreferences through PreferencesModule's providesCookiesPreferences method, given
 * an Application. It has the same return type as the auth and general preference factories, so
 * putting one in place of another still compiles; only the module method it calls decides which
 * preferences come back.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Application;
import android.content.SharedPreferences;

public final class PreferencesModule_ProvidesCookiesPreferences$di_releaseFactory implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public PreferencesModule_ProvidesCookiesPreferences$di_releaseFactory(PreferencesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PreferencesModule_ProvidesCookiesPreferences$di_releaseFactory create(
      PreferencesModule module, javax.inject.Provider<Application> applicationProvider) {
    return new PreferencesModule_ProvidesCookiesPreferences$di_releaseFactory(module, Providers.asDaggerProvider(applicationProvider));
  }

  public static SharedPreferences providesCookiesPreferences$di_release(PreferencesModule instance,
      Application application) {
    // Both get() and direct callers go through here, so the Preconditions.checkNotNull wrapping of
    // the module's result applies in one place.
    return Preconditions.checkNotNull(instance.providesCookiesPreferences$di_release(application));
  }

  public static PreferencesModule_ProvidesCookiesPreferences$di_releaseFactory create(
      PreferencesModule module, Provider<Application> applicationProvider) {
    return new PreferencesModule_ProvidesCookiesPreferences$di_releaseFactory(module, applicationProvider);
  }

  @Override
  public SharedPreferences get() {
    // The Application is resolved at call time rather than in the constructor, so building the
    // factory never touches the supplier.
    return providesCookiesPreferences$di_release(module, applicationProvider.get());
  }
}
