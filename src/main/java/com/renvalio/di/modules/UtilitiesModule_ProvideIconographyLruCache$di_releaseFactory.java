/*
 * Supplies an IconographyLruCache that UtilitiesModule builds from an Application. The factory
 * stores the module and an Application supplier; each get() resolves the Application and calls the
 * static provide method, which passes the module's result through Preconditions.checkNotNull.
 * Because nothing is kept here, two get() calls make two module calls, and so possibly two caches,
 * unless the module itself returns a shared one.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Application;

import iconography.IconographyLruCache;

public final class UtilitiesModule_ProvideIconographyLruCache$di_releaseFactory implements Factory<IconographyLruCache> {
  private final UtilitiesModule module;

  private final Provider<Application> applicationProvider;

  public UtilitiesModule_ProvideIconographyLruCache$di_releaseFactory(UtilitiesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static UtilitiesModule_ProvideIconographyLruCache$di_releaseFactory create(
      UtilitiesModule module, javax.inject.Provider<Application> applicationProvider) {
    return new UtilitiesModule_ProvideIconographyLruCache$di_releaseFactory(module, Providers.asDaggerProvider(applicationProvider));
  }

  public static IconographyLruCache provideIconographyLruCache$di_release(
      UtilitiesModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideIconographyLruCache$di_release(application));
  }

  /**
   * Provider overload: stores the given Provider as is, with no adapter.
   */
  public static UtilitiesModule_ProvideIconographyLruCache$di_releaseFactory create(
      UtilitiesModule module, Provider<Application> applicationProvider) {
    return new UtilitiesModule_ProvideIconographyLruCache$di_releaseFactory(module, applicationProvider);
  }

  @Override
  public IconographyLruCache get() {
    return provideIconographyLruCache$di_release(module, applicationProvider.get());
  }
}
