/*
 * Produces an IncogniaWrapper from the app component config and the Application via
 * AnalyticsModule.providesIncogniaWrapper, passing the module's result through Preconditions.checkNotNullFromProvides. It has the
 * same shape as the Facebook tool factory: two stored holders read in order on each get() call,
 * and a static method usable without a factory instance.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Application;

import com.renvalio.analytics.incognia.IncogniaWrapper;
import com.renvalio.di.config.AppComponentConfig;

public final class AnalyticsModule_ProvidesIncogniaWrapperFactory implements Factory<IncogniaWrapper> {
  private final AnalyticsModule module;

  private final Provider<AppComponentConfig> appComponentConfigProvider;

  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvidesIncogniaWrapperFactory(AnalyticsModule module,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.appComponentConfigProvider = appComponentConfigProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IncogniaWrapper get() {
    // The config is read before the Application, and each call reads both again and asks the
    // module for another wrapper.
    return providesIncogniaWrapper(module, appComponentConfigProvider.get(), applicationProvider.get());
  }

  public static AnalyticsModule_ProvidesIncogniaWrapperFactory create(AnalyticsModule module,
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider,
      javax.inject.Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvidesIncogniaWrapperFactory(module, Providers.asDaggerProvider(appComponentConfigProvider), Providers.asDaggerProvider(applicationProvider));
  }

  public static IncogniaWrapper providesIncogniaWrapper(AnalyticsModule instance,
      AppComponentConfig appComponentConfig, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providesIncogniaWrapper(appComponentConfig, application));
  }

  /**
   * Takes Provider holders as they are. When only javax.inject.Provider sources are available, use the other overload,
   * which adds the Providers.asDaggerProvider conversion.
   */
  public static AnalyticsModule_ProvidesIncogniaWrapperFactory create(AnalyticsModule module,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvidesIncogniaWrapperFactory(module, appComponentConfigProvider, applicationProvider);
  }
}
