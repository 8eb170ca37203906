/*
 * Produces the AnalyticsTagTool that AnalyticsModule builds from the app component config and a
 * FacebookWrapper. get() reads both holders and forwards their values, with the module, to the
 * static providesFacebookAnalyticsTool. That method passes the module's result through f_2.e
 * before returning it. Callers receive the value under the AnalyticsTagTool type, not under a
 * Facebook-specific one.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import com.renvalio.analytics.base.AnalyticsTagTool;
import com.renvalio.analytics.facebook.FacebookWrapper;
import com.renvalio.di.config.AppComponentConfig;

import rD.a_2;

public final class AnalyticsModule_ProvidesFacebookAnalyticsToolFactory implements c_2<AnalyticsTagTool> {
  private final AnalyticsModule module;

  private final g_2<AppComponentConfig> appComponentConfigProvider;

  private final g_2<FacebookWrapper> facebookWrapperProvider;

  public AnalyticsModule_ProvidesFacebookAnalyticsToolFactory(AnalyticsModule module,
      g_2<AppComponentConfig> appComponentConfigProvider,
      g_2<FacebookWrapper> facebookWrapperProvider) {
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
      a_2<AppComponentConfig> appComponentConfigProvider,
      a_2<FacebookWrapper> facebookWrapperProvider) {
    // Each a_2 source is turned into a g_2 holder with h_2.a before the constructor runs.
    return new AnalyticsModule_ProvidesFacebookAnalyticsToolFactory(module, h_2.a(appComponentConfigProvider), h_2.a(facebookWrapperProvider));
  }

  public static AnalyticsTagTool providesFacebookAnalyticsTool(AnalyticsModule instance,
      AppComponentConfig appComponentConfig, FacebookWrapper facebookWrapper) {
    return f_2.e(instance.providesFacebookAnalyticsTool(appComponentConfig, facebookWrapper));
  }

  public static AnalyticsModule_ProvidesFacebookAnalyticsToolFactory create(AnalyticsModule module,
      g_2<AppComponentConfig> appComponentConfigProvider,
      g_2<FacebookWrapper> facebookWrapperProvider) {
    return new AnalyticsModule_ProvidesFacebookAnalyticsToolFactory(module, appComponentConfigProvider, facebookWrapperProvider);
  }
}
