/*
 * Builds a BranchIoWrapper by asking an AnalyticsModule to put it together from eight
 * dependencies: app component config, the Application, build config, preferences, a Braze
 * device-id lookup, an analytics logger and two Branch configs. The constructor only stores the
 * module and the eight holders, so nothing is resolved until get() runs. get() pulls one value
 * from each holder and hands them to the static providesBranchIoInitialiser. That method calls the
 * module and passes the module's result through Preconditions.checkNotNullFromProvides before returning it. The two create
 * overloads build the factory either from Provider holders directly or from javax.inject.Provider sources that are first
 * converted with Providers.asDaggerProvider.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Application;

import com.renvalio.analytics.AnalyticsLogger;
import com.renvalio.analytics.branchio.BranchDmaForEeaCountryConfig;
import com.renvalio.analytics.branchio.BranchIoApiKeyPackageNameConfig;
import com.renvalio.analytics.branchio.BranchIoWrapper;
import com.renvalio.app.prefs.RenvaLioPreferences;
import com.renvalio.braze.GetBrazeDeviceId;
import com.renvalio.di.config.AppComponentConfig;
import com.renvalio.di.config.JetBuildConfig;

public final class AnalyticsModule_ProvidesBranchIoInitialiserFactory implements Factory<BranchIoWrapper> {
  /**
   * The same module instance receives every request, so any state it keeps is shared by all
   * BranchIoWrapper values this factory builds.
   */
  private final AnalyticsModule module;

  private final Provider<AppComponentConfig> appComponentConfigProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<JetBuildConfig> jetBuildConfigProvider;

  private final Provider<RenvaLioPreferences> renvaLioPreferencesProvider;

  private final Provider<GetBrazeDeviceId> getBrazeDeviceIdProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider;

  private final Provider<BranchDmaForEeaCountryConfig> branchDmaForEeaCountryConfigProvider;

  /**
   * Stores references only and makes no checks, so a null holder is noticed only when get()
   * reaches it.
   */
  public AnalyticsModule_ProvidesBranchIoInitialiserFactory(AnalyticsModule module,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<Application> applicationProvider,
      Provider<JetBuildConfig> jetBuildConfigProvider,
      Provider<RenvaLioPreferences> renvaLioPreferencesProvider,
      Provider<GetBrazeDeviceId> getBrazeDeviceIdProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider,
      Provider<BranchDmaForEeaCountryConfig> branchDmaForEeaCountryConfigProvider) {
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
   * Takes javax.inject.Provider sources instead of Provider holders and converts each with Providers.asDaggerProvider, keeping the
   * constructor's parameter order. All eight element types differ, so a swapped argument fails to
   * compile instead of miswiring.
   */
  public static AnalyticsModule_ProvidesBranchIoInitialiserFactory create(AnalyticsModule module,
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider,
      javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<JetBuildConfig> jetBuildConfigProvider,
      javax.inject.Provider<RenvaLioPreferences> renvaLioPreferencesProvider,
      javax.inject.Provider<GetBrazeDeviceId> getBrazeDeviceIdProvider,
      javax.inject.Provider<AnalyticsLogger> analyticsLoggerProvider,
      javax.inject.Provider<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider,
      javax.inject.Provider<BranchDmaForEeaCountryConfig> branchDmaForEeaCountryConfigProvider) {
    return new AnalyticsModule_ProvidesBranchIoInitialiserFactory(module, Providers.asDaggerProvider(appComponentConfigProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(jetBuildConfigProvider), Providers.asDaggerProvider(renvaLioPreferencesProvider), Providers.asDaggerProvider(getBrazeDeviceIdProvider), Providers.asDaggerProvider(analyticsLoggerProvider), Providers.asDaggerProvider(branchIoApiKeyPackageNameConfigProvider), Providers.asDaggerProvider(branchDmaForEeaCountryConfigProvider));
  }

  /**
   * Lets a caller that already holds resolved values get the wrapper without a factory instance.
   * The module method's return value is passed through Preconditions.checkNotNullFromProvides, and that result is what callers
   * receive.
   */
  public static BranchIoWrapper providesBranchIoInitialiser(AnalyticsModule instance,
      AppComponentConfig appComponentConfig, Application application,
      JetBuildConfig jetBuildConfig, RenvaLioPreferences renvaLioPreferences,
      GetBrazeDeviceId getBrazeDeviceId, AnalyticsLogger analyticsLogger,
      BranchIoApiKeyPackageNameConfig branchIoApiKeyPackageNameConfig,
      BranchDmaForEeaCountryConfig branchDmaForEeaCountryConfig) {
    return Preconditions.checkNotNullFromProvides(instance.providesBranchIoInitialiser(appComponentConfig, application, jetBuildConfig, renvaLioPreferences, getBrazeDeviceId, analyticsLogger, branchIoApiKeyPackageNameConfig, branchDmaForEeaCountryConfig));
  }

  /**
   * Overload for callers that already have Provider holders; they are stored as given, with no Providers.asDaggerProvider
   * conversion.
   */
  public static AnalyticsModule_ProvidesBranchIoInitialiserFactory create(AnalyticsModule module,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<Application> applicationProvider,
      Provider<JetBuildConfig> jetBuildConfigProvider,
      Provider<RenvaLioPreferences> renvaLioPreferencesProvider,
      Provider<GetBrazeDeviceId> getBrazeDeviceIdProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider,
      Provider<BranchDmaForEeaCountryConfig> branchDmaForEeaCountryConfigProvider) {
    return new AnalyticsModule_ProvidesBranchIoInitialiserFactory(module, appComponentConfigProvider, applicationProvider, jetBuildConfigProvider, renvaLioPreferencesProvider, getBrazeDeviceIdProvider, analyticsLoggerProvider, branchIoApiKeyPackageNameConfigProvider, branchDmaForEeaCountryConfigProvider);
  }
}
