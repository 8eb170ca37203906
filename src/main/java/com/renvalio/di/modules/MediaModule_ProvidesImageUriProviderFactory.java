/*
 * Creates the ImageUriProvider from the country code, the Application, the AppConfiguration and
 * the app component config, through MediaModule.INSTANCE.providesImageUriProvider. The four
 * providers are stored at construction and resolved only in get(). The module is reached through
 * its shared INSTANCE, so there is no module field. AppConfiguration and AppComponentConfig are
 * distinct types, so the compiler keeps the two configuration inputs apart when wiring.
 */
package com.renvalio.di.modules;

import appconfig.AppConfiguration;
import appconfig.CountryCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Application;

import com.renvalio.di.config.AppComponentConfig;
import com.renvalio.imageprovider.ImageUriProvider;

public final class MediaModule_ProvidesImageUriProviderFactory implements Factory<ImageUriProvider> {
  /**
   * Resolved first on every get(); if the provider returns a different CountryCode between calls,
   * the next get() passes that new code to the module.
   */
  private final Provider<CountryCode> countryCodeProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<AppComponentConfig> appComponentConfigProvider;

  public MediaModule_ProvidesImageUriProviderFactory(
      Provider<CountryCode> countryCodeProvider,
      Provider<Application> applicationProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AppComponentConfig> appComponentConfigProvider) {
    this.countryCodeProvider = countryCodeProvider;
    this.applicationProvider = applicationProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.appComponentConfigProvider = appComponentConfigProvider;
  }

  @Override
  public ImageUriProvider get() {
    // Nothing is reused between calls: each get() resolves all four inputs and calls the module
    // again.
    return providesImageUriProvider(countryCodeProvider.get(), applicationProvider.get(), appConfigurationProvider.get(), appComponentConfigProvider.get());
  }

  public static MediaModule_ProvidesImageUriProviderFactory create(
      javax.inject.Provider<CountryCode> countryCodeProvider, javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AppConfiguration> appConfigurationProvider,
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider) {
    // Adapts each plain javax.inject.Provider with Providers.asDaggerProvider before delegating to the
    // constructor.
    return new MediaModule_ProvidesImageUriProviderFactory(Providers.asDaggerProvider(countryCodeProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(appConfigurationProvider), Providers.asDaggerProvider(appComponentConfigProvider));
  }

  public static MediaModule_ProvidesImageUriProviderFactory create(
      Provider<CountryCode> countryCodeProvider,
      Provider<Application> applicationProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AppComponentConfig> appComponentConfigProvider) {
    return new MediaModule_ProvidesImageUriProviderFactory(countryCodeProvider, applicationProvider, appConfigurationProvider, appComponentConfigProvider);
  }

  public static ImageUriProvider providesImageUriProvider(CountryCode countryCode,
      Application application, AppConfiguration appConfiguration,
      AppComponentConfig appComponentConfig) {
    // checkNotNullFromProvides rejects a null result from the module.
    return Preconditions.checkNotNullFromProvides(MediaModule.INSTANCE.providesImageUriProvider(countryCode, application, appConfiguration, appComponentConfig));
  }
}
