/*
 * Supplies SharedPreferences from PreferencesModule's providesPreferences method, given an
 * Application. The module and Application supplier are fixed at construction. get() resolves the
 * Application and delegates to the static provide method, which passes the module's value through
 * Preconditions.checkNotNull.
 */
package com.renvalio.di.modules;

import injection.Factory;
import injection.Preconditions;
import injection.ProviderAdapters;
import injection.Supplier;

import android.app.Application;
import android.content.SharedPreferences;

import providers.Provider;

public final class PreferencesModule_ProvidesPreferences$di_releaseFactory implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Supplier<Application> applicationProvider;

  public PreferencesModule_ProvidesPreferences$di_releaseFactory(PreferencesModule module,
      Supplier<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PreferencesModule_ProvidesPreferences$di_releaseFactory create(
      PreferencesModule module, Provider<Application> applicationProvider) {
    // Adapts the Provider with ProviderAdapters.asSupplier, so both create overloads end up
    // storing a Supplier.
    return new PreferencesModule_ProvidesPreferences$di_releaseFactory(module, ProviderAdapters.asSupplier(applicationProvider));
  }

  public static SharedPreferences providesPreferences$di_release(PreferencesModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providesPreferences$di_release(application));
  }

  public static PreferencesModule_ProvidesPreferences$di_releaseFactory create(
      PreferencesModule module, Supplier<Application> applicationProvider) {
    return new PreferencesModule_ProvidesPreferences$di_releaseFactory(module, applicationProvider);
  }

  @Override
  public SharedPreferences get() {
    // No caching: a second get() calls the module again with whatever the supplier then returns.
    return providesPreferences$di_release(module, applicationProvider.get());
  }
}
