/*
 * Supplies the SharedPreferences that PreferencesModule's providesAuthPreferences method builds
 * from an Application. The cookies and general preference factories return the same
 * SharedPreferences type, so this one differs from them only in which module method it calls.
 * get() resolves the Application and delegates through the static provide method, which applies
 * Preconditions.checkNotNull.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Application;
import android.content.SharedPreferences;

public final class PreferencesModule_ProvidesAuthPreferences$di_releaseFactory implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public PreferencesModule_ProvidesAuthPreferences$di_releaseFactory(PreferencesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PreferencesModule_ProvidesAuthPreferences$di_releaseFactory create(
      PreferencesModule module, javax.inject.Provider<Application> applicationProvider) {
    // Wraps the javax.inject.Provider with Providers.asDaggerProvider; the Provider overload below skips this
    // step.
    return new PreferencesModule_ProvidesAuthPreferences$di_releaseFactory(module, Providers.asDaggerProvider(applicationProvider));
  }

  public static SharedPreferences providesAuthPreferences$di_release(PreferencesModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providesAuthPreferences$di_release(application));
  }

  public static PreferencesModule_ProvidesAuthPreferences$di_releaseFactory create(
      PreferencesModule module, Provider<Application> applicationProvider) {
    return new PreferencesModule_ProvidesAuthPreferences$di_releaseFactory(module, applicationProvider);
  }

  @Override
  public SharedPreferences get() {
    // Each call fetches the Application and invokes the module anew; nothing is stored between
    // calls.
    return providesAuthPreferences$di_release(module, applicationProvider.get());
  }
}
