/*
 * Produces an IncogniaWrapper from the app component config and the Application via
 * AnalyticsModule.providesIncogniaWrapper, passing the module's result through f_2.e. It has the
 * same shape as the Facebook tool factory: two stored holders read in order on each get() call,
 * and a static method usable without a factory instance.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import android.app.Application;

import com.renvalio.analytics.incognia.IncogniaWrapper;
import com.renvalio.di.config.AppComponentConfig;

import rD.a_2;

public final class AnalyticsModule_ProvidesIncogniaWrapperFactory implements c_2<IncogniaWrapper> {
  private final AnalyticsModule module;

  private final g_2<AppComponentConfig> appComponentConfigProvider;

  private final g_2<Application> applicationProvider;

  public AnalyticsModule_ProvidesIncogniaWrapperFactory(AnalyticsModule module,
      g_2<AppComponentConfig> appComponentConfigProvider,
      g_2<Application> applicationProvider) {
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
      a_2<AppComponentConfig> appComponentConfigProvider,
      a_2<Application> applicationProvider) {
    return new AnalyticsModule_ProvidesIncogniaWrapperFactory(module, h_2.a(appComponentConfigProvider), h_2.a(applicationProvider));
  }

  public static IncogniaWrapper providesIncogniaWrapper(AnalyticsModule instance,
      AppComponentConfig appComponentConfig, Application application) {
    return f_2.e(instance.providesIncogniaWrapper(appComponentConfig, application));
  }

  /**
   * Takes g_2 holders as they are. When only a_2 sources are available, use the other overload,
   * which adds the h_2.a conversion.
   */
  public static AnalyticsModule_ProvidesIncogniaWrapperFactory create(AnalyticsModule module,
      g_2<AppComponentConfig> appComponentConfigProvider,
      g_2<Application> applicationProvider) {
    return new AnalyticsModule_ProvidesIncogniaWrapperFactory(module, appComponentConfigProvider, applicationProvider);
  }
}
