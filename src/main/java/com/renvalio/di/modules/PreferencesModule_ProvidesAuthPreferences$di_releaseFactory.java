/*
 * Supplies the SharedPreferences that PreferencesModule's providesAuthPreferences method builds
 * from an Application. The cookies and general preference factories return the same
 * SharedPreferences type, so this one differs from them only in which module method it calls.
 * get() resolves the Application and delegates through the static provide method, which applies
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

public final class PreferencesModule_ProvidesAuthPreferences$di_releaseFactory implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Supplier<Application> applicationProvider;

  public PreferencesModule_ProvidesAuthPreferences$di_releaseFactory(PreferencesModule module,
      Supplier<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PreferencesModule_ProvidesAuthPreferences$di_releaseFactory create(
      PreferencesModule module, Provider<Application> applicationProvider) {
    // Wraps the Provider with ProviderAdapters.asSupplier; the Supplier overload below skips this
    // step.
    return new PreferencesModule_ProvidesAuthPreferences$di_releaseFactory(module, ProviderAdapters.asSupplier(applicationProvider));
  }

  public static SharedPreferences providesAuthPreferences$di_release(PreferencesModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providesAuthPreferences$di_release(application));
  }

  public static PreferencesModule_ProvidesAuthPreferences$di_releaseFactory create(
      PreferencesModule module, Supplier<Application> applicationProvider) {
    return new PreferencesModule_ProvidesAuthPreferences$di_releaseFactory(module, applicationProvider);
  }

  @Override
  public SharedPreferences get() {
    // Each call fetches the Application and invokes the module anew; nothing is stored between
    // calls.
    return providesAuthPreferences$di_release(module, applicationProvider.get());
  }
}
