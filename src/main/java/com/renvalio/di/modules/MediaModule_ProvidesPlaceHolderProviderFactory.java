/*
 * Supplies the PlaceHolderProvider by passing the Application and the app component config to
 * MediaModule.INSTANCE.providesPlaceHolderProvider. Only the two providers are stored, since the
 * module is a shared INSTANCE, and both are resolved afresh on every get().
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Application;

import com.renvalio.di.config.AppComponentConfig;
import com.renvalio.imageprovider.PlaceHolderProvider;

public final class MediaModule_ProvidesPlaceHolderProviderFactory implements Factory<PlaceHolderProvider> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppComponentConfig> appComponentConfigProvider;

  public MediaModule_ProvidesPlaceHolderProviderFactory(
      Provider<Application> applicationProvider,
      Provider<AppComponentConfig> appComponentConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.appComponentConfigProvider = appComponentConfigProvider;
  }

  @Override
  public PlaceHolderProvider get() {
    // The Application is resolved before the config. The module is called again each time, so this
    // factory holds no PlaceHolderProvider.
    return providesPlaceHolderProvider(applicationProvider.get(), appComponentConfigProvider.get());
  }

  public static MediaModule_ProvidesPlaceHolderProviderFactory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider) {
    // Wraps both plain Providers with Providers.asDaggerProvider; the other overload takes
    // Provider values as they are.
    return new MediaModule_ProvidesPlaceHolderProviderFactory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(appComponentConfigProvider));
  }

  public static MediaModule_ProvidesPlaceHolderProviderFactory create(
      Provider<Application> applicationProvider,
      Provider<AppComponentConfig> appComponentConfigProvider) {
    return new MediaModule_ProvidesPlaceHolderProviderFactory(applicationProvider, appComponentConfigProvider);
  }

  public static PlaceHolderProvider providesPlaceHolderProvider(Application application,
      AppComponentConfig appComponentConfig) {
    // Called from get() and usable directly; a null from the module is rejected here.
    return Preconditions.checkNotNullFromProvides(MediaModule.INSTANCE.providesPlaceHolderProvider(application, appComponentConfig));
  }
}
