/*
 * Builds a BranchIoWrapper by asking an AnalyticsModule to put it together from eight
 * dependencies: app component config, the Application, build config, preferences, a Braze
 * device-id lookup, an analytics logger and two Branch configs. The constructor only stores the
 * module and the eight holders, so nothing is resolved until get() runs. get() pulls one value
 * from each holder and hands them to the static providesBranchIoInitialiser. That method calls the
 * module and passes the module's result through f_2.e before returning it. The two create
 * overloads build the factory either from g_2 holders directly or from a_2 sources that are first
 * converted with h_2.a.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import android.app.Application;

import com.renvalio.analytics.AnalyticsLogger;
import com.renvalio.analytics.branchio.BranchDmaForEeaCountryConfig;
import com.renvalio.analytics.branchio.BranchIoApiKeyPackageNameConfig;
import com.renvalio.analytics.branchio.BranchIoWrapper;
import com.renvalio.app.prefs.RenvaLioPreferences;
import com.renvalio.braze.GetBrazeDeviceId;
import com.renvalio.di.config.AppComponentConfig;
import com.renvalio.di.config.JetBuildConfig;

import rD.a_2;

public final class AnalyticsModule_ProvidesBranchIoInitialiserFactory implements c_2<BranchIoWrapper> {
  /**
   * The same module instance receives every request, so any state it keeps is shared by all
   * BranchIoWrapper values this factory builds.
   */
  private final AnalyticsModule module;

  private final g_2<AppComponentConfig> appComponentConfigProvider;

  private final g_2<Application> applicationProvider;

  private final g_2<JetBuildConfig> jetBuildConfigProvider;

  private final g_2<RenvaLioPreferences> renvaLioPreferencesProvider;

  private final g_2<GetBrazeDeviceId> getBrazeDeviceIdProvider;

  private final g_2<AnalyticsLogger> analyticsLoggerProvider;

  private final g_2<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider;

  private final g_2<BranchDmaForEeaCountryConfig> branchDmaForEeaCountryConfigProvider;

  /**
   * Stores references only and makes no checks, so a null holder is noticed only when get()
   * reaches it.
   */
  public AnalyticsModule_ProvidesBranchIoInitialiserFactory(AnalyticsModule module,
      g_2<AppComponentConfig> appComponentConfigProvider,
      g_2<Application> applicationProvider,
      g_2<JetBuildConfig> jetBuildConfigProvider,
      g_2<RenvaLioPreferences> renvaLioPreferencesProvider,
      g_2<GetBrazeDeviceId> getBrazeDeviceIdProvider,
      g_2<AnalyticsLogger> analyticsLoggerProvider,
      g_2<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider,
      g_2<BranchDmaForEeaCountryConfig> branchDmaForEeaCountryConfigProvider) {
    this.module = module;
    this.appComponentConfigProvider = appComponentConfigProvider;
    this.applicationProvider = applicationProvider;
    this.jetBuildConfigProvider = jetBuildConfigProvider;
    this.renvaLioPreferencesProvider = renvaLioPreferencesProvider;
    this.getBrazeDeviceIdProvider = getBrazeDeviceIdProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.branchIoApiKeyPackageNameConfigProvider = branchIoApiKeyPackageNameConfigProvider;
    this.branchDmaForEeaCountryConfigProvider = branchDmaForEeaCountryConfigProvider;
  }

  @Override
  public BranchIoWrapper get() {
    // Java evaluates the nine arguments left to right, so each request makes eight get() calls in
    // declaration order. If one of them throws, the holders after it are not read and the module
    // is not called. Nothing is cached here, so two get() calls give two module calls unless the
    // holders or the module reuse objects.
    return providesBranchIoInitialiser(module, appComponentConfigProvider.get(), applicationProvider.get(), jetBuildConfigProvider.get(), renvaLioPreferencesProvider.get(), getBrazeDeviceIdProvider.get(), analyticsLoggerProvider.get(), branchIoApiKeyPackageNameConfigProvider.get(), branchDmaForEeaCountryConfigProvider.get());
  }

  /**
   * Takes a_2 sources instead of g_2 holders and converts each with h_2.a, keeping the
   * constructor's parameter order. All eight element types differ, so a swapped argument fails to
   * compile instead of miswiring.
   */
  public static AnalyticsModule_ProvidesBranchIoInitialiserFactory create(AnalyticsModule module,
      a_2<AppComponentConfig> appComponentConfigProvider,
      a_2<Application> applicationProvider, a_2<JetBuildConfig> jetBuildConfigProvider,
      a_2<RenvaLioPreferences> renvaLioPreferencesProvider,
      a_2<GetBrazeDeviceId> getBrazeDeviceIdProvider,
      a_2<AnalyticsLogger> analyticsLoggerProvider,
      a_2<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider,
      a_2<BranchDmaForEeaCountryConfig> branchDmaForEeaCountryConfigProvider) {
    return new AnalyticsModule_ProvidesBranchIoInitialiserFactory(module, h_2.a(appComponentConfigProvider), h_2.a(applicationProvider), h_2.a(jetBuildConfigProvider), h_2.a(renvaLioPreferencesProvider), h_2.a(getBrazeDeviceIdProvider), h_2.a(analyticsLoggerProvider), h_2.a(branchIoApiKeyPackageNameConfigProvider), h_2.a(branchDmaForEeaCountryConfigProvider));
  }

  /**
   * Lets a caller that already holds resolved values get the wrapper without a factory instance.
   * The module method's return value is passed through f_2.e, and that result is what callers
   * receive.
   */
  public static BranchIoWrapper providesBranchIoInitialiser(AnalyticsModule instance,
      AppComponentConfig appComponentConfig, Application application,
      JetBuildConfig jetBuildConfig, RenvaLioPreferences renvaLioPreferences,
      GetBrazeDeviceId getBrazeDeviceId, AnalyticsLogger analyticsLogger,
      BranchIoApiKeyPackageNameConfig branchIoApiKeyPackageNameConfig,
      BranchDmaForEeaCountryConfig branchDmaForEeaCountryConfig) {
    return f_2.e(instance.providesBranchIoInitialiser(appComponentConfig, application, jetBuildConfig, renvaLioPreferences, getBrazeDeviceId, analyticsLogger, branchIoApiKeyPackageNameConfig, branchDmaForEeaCountryConfig));
  }

  /**
   * Overload for callers that already have g_2 holders; they are stored as given, with no h_2.a
   * conversion.
   */
  public static AnalyticsModule_ProvidesBranchIoInitialiserFactory create(AnalyticsModule module,
      g_2<AppComponentConfig> appComponentConfigProvider,
      g_2<Application> applicationProvider,
      g_2<JetBuildConfig> jetBuildConfigProvider,
      g_2<RenvaLioPreferences> renvaLioPreferencesProvider,
      g_2<GetBrazeDeviceId> getBrazeDeviceIdProvider,
      g_2<AnalyticsLogger> analyticsLoggerProvider,
      g_2<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider,
      g_2<BranchDmaForEeaCountryConfig> branchDmaForEeaCountryConfigProvider) {
    return new AnalyticsModule_ProvidesBranchIoInitialiserFactory(module, appComponentConfigProvider, applicationProvider, jetBuildConfigProvider, renvaLioPreferencesProvider, getBrazeDeviceIdProvider, analyticsLoggerProvider, branchIoApiKeyPackageNameConfigProvider, branchDmaForEeaCountryConfigProvider);
  }
}
