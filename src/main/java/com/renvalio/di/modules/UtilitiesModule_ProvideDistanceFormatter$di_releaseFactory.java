/*
 * Supplies a DistanceFormatter built by UtilitiesModule from a DistanceFormatterCountryConfig. The
 * config comes from a Provider and is resolved on every get(), which hands it with the module to
 * the static provide method. That method wraps the result in Preconditions.checkNotNull, and no
 * formatter is cached here.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import formatting.DistanceFormatter;

import com.renvalio.di.config.DistanceFormatterCountryConfig;

public final class UtilitiesModule_ProvideDistanceFormatter$di_releaseFactory implements Factory<DistanceFormatter> {
  private final UtilitiesModule module;

  private final Provider<DistanceFormatterCountryConfig> distanceFormatterCountryConfigProvider;

  public UtilitiesModule_ProvideDistanceFormatter$di_releaseFactory(UtilitiesModule module,
      Provider<DistanceFormatterCountryConfig> distanceFormatterCountryConfigProvider) {
    this.module = module;
    this.distanceFormatterCountryConfigProvider = distanceFormatterCountryConfigProvider;
  }

  public static UtilitiesModule_ProvideDistanceFormatter$di_releaseFactory create(
      UtilitiesModule module,
      javax.inject.Provider<DistanceFormatterCountryConfig> distanceFormatterCountryConfigProvider) {
    return new UtilitiesModule_ProvideDistanceFormatter$di_releaseFactory(module, Providers.asDaggerProvider(distanceFormatterCountryConfigProvider));
  }

  /**
   * Public and static so a caller that already holds a module and a config can get the same
   * checked result without building a factory.
   */
  public static DistanceFormatter provideDistanceFormatter$di_release(UtilitiesModule instance,
      DistanceFormatterCountryConfig distanceFormatterCountryConfig) {
    return Preconditions.checkNotNull(instance.provideDistanceFormatter$di_release(distanceFormatterCountryConfig));
  }

  public static UtilitiesModule_ProvideDistanceFormatter$di_releaseFactory create(
      UtilitiesModule module,
      Provider<DistanceFormatterCountryConfig> distanceFormatterCountryConfigProvider) {
    return new UtilitiesModule_ProvideDistanceFormatter$di_releaseFactory(module, distanceFormatterCountryConfigProvider);
  }

  @Override
  public DistanceFormatter get() {
    // Since the config is fetched per call, a supplier that later returns a different config
    // yields a formatter built from that newer config.
    return provideDistanceFormatter$di_release(module, distanceFormatterCountryConfigProvider.get());
  }
}
