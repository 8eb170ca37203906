/*
 * Supplies SharedPreferences from PreferencesModule's providesPreferences method, given an
 * Application. The module and Application supplier are fixed at construction. get() resolves the
 * Application and delegates to the static provide method, which passes the module's value through
 * Preconditions.checkNotNull.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Application;
import android.content.SharedPreferences;

public final class PreferencesModule_ProvidesPreferences$di_releaseFactory implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public PreferencesModule_ProvidesPreferences$di_releaseFactory(PreferencesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PreferencesModule_ProvidesPreferences$di_releaseFactory create(
      PreferencesModule module, javax.inject.Provider<Application> applicationProvider) {
    // Adapts the javax.inject.Provider with Providers.asDaggerProvider, so both create overloads end up
    // storing a Provider.
    return new PreferencesModule_ProvidesPreferences$di_releaseFactory(module, Providers.asDaggerProvider(applicationProvider));
  }

  public static SharedPreferences providesPreferences$di_release(PreferencesModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providesPreferences$di_release(application));
  }

  public static PreferencesModule_ProvidesPreferences$di_releaseFactory create(
      PreferencesModule module, Provider<Application> applicationProvider) {
    return new PreferencesModule_ProvidesPreferences$di_releaseFactory(module, applicationProvider);
  }

  @Override
  public SharedPreferences get() {
    // No caching: a second get() calls the module again with whatever the supplier then returns.
    return providesPreferences$di_release(module, applicationProvider.get());
  }
}
