/*
 * Produces the AnalyticsTagTool that AnalyticsModule builds from the app component config and a
 * FacebookWrapper. get() reads both holders and forwards their values, with the module, to the
 * static providesFacebookAnalyticsTool. That method passes the module's result through Preconditions.checkNotNullFromProvides
 * before returning it. Callers receive the value under the AnalyticsTagTool type, not under a
 * Facebook-specific one.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.renvalio.analytics.base.AnalyticsTagTool;
import com.renvalio.analytics.facebook.FacebookWrapper;
import com.renvalio.di.config.AppComponentConfig;

public final class AnalyticsModule_ProvidesFacebookAnalyticsToolFactory implements Factory<AnalyticsTagTool> {
  private final AnalyticsModule module;

  private final Provider<AppComponentConfig> appComponentConfigProvider;

  private final Provider<FacebookWrapper> facebookWrapperProvider;

  public AnalyticsModule_ProvidesFacebookAnalyticsToolFactory(AnalyticsModule module,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<FacebookWrapper> facebookWrapperProvider) {
    this.module = module;
    this.appComponentConfigProvider = appComponentConfigProvider;
    this.facebookWrapperProvider = facebookWrapperProvider;
  }

  @Override
  public AnalyticsTagTool get() {
    // The config is read before the wrapper, so a failure in the config holder means the
    // FacebookWrapper holder is never read.
    return providesFacebookAnalyticsTool(module, appComponentConfigProvider.get(), facebookWrapperProvider.get());
  }

  public static AnalyticsModule_ProvidesFacebookAnalyticsToolFactory create(AnalyticsModule module,
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider,
      javax.inject.Provider<FacebookWrapper> facebookWrapperProvider) {
    // Each javax.inject.Provider source is turned into a Provider holder with Providers.asDaggerProvider before the constructor runs.
    return new AnalyticsModule_ProvidesFacebookAnalyticsToolFactory(module, Providers.asDaggerProvider(appComponentConfigProvider), Providers.asDaggerProvider(facebookWrapperProvider));
  }

  public static AnalyticsTagTool providesFacebookAnalyticsTool(AnalyticsModule instance,
      AppComponentConfig appComponentConfig, FacebookWrapper facebookWrapper) {
    return Preconditions.checkNotNullFromProvides(instance.providesFacebookAnalyticsTool(appComponentConfig, facebookWrapper));
  }

  public static AnalyticsModule_ProvidesFacebookAnalyticsToolFactory create(AnalyticsModule module,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<FacebookWrapper> facebookWrapperProvider) {
    return new AnalyticsModule_ProvidesFacebookAnalyticsToolFactory(module, appComponentConfigProvider, facebookWrapperProvider);
  }
}
