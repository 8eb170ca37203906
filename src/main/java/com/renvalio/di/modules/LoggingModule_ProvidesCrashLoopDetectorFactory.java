/*
 * Builds a CrashLoopDetector from preferences, a TimeProvider, a DeleteAppData action, feature
 * management, a CrashLogger and an ApplicationScope, handing them to
 * LoggingModule.providesCrashLoopDetector. get() resolves preferences, time, app-data deletion and
 * scope at once, while feature management and the logger are wrapped as Lazy values. The
 * CrashLogger factory in this package asks for a CrashLoopDetector, so deferring the logger lets
 * the detector be created without first creating a logger.
 */
package com.renvalio.di.modules;

import features.FeatureManagement;

import crashlogging.CrashLogger;
import crash.CrashLoopDetector;
import crash.DeleteAppData;
import time.TimeProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import scope.ApplicationScope;

import com.renvalio.app.prefs.RenvaLioPreferences;

public final class LoggingModule_ProvidesCrashLoopDetectorFactory implements Factory<CrashLoopDetector> {
  private final LoggingModule module;

  private final Provider<RenvaLioPreferences> preferencesProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<DeleteAppData> deleteAppDataProvider;

  private final Provider<FeatureManagement> featureManagementProvider;

  /**
   * Held as a provider and turned into a Lazy only in get(); this factory itself never calls it.
   */
  private final Provider<CrashLogger> crashLoggerProvider;

  private final Provider<ApplicationScope> scopeProvider;

  public LoggingModule_ProvidesCrashLoopDetectorFactory(LoggingModule module,
      Provider<RenvaLioPreferences> preferencesProvider,
      Provider<TimeProvider> timeProvider,
      Provider<DeleteAppData> deleteAppDataProvider,
      Provider<FeatureManagement> featureManagementProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<ApplicationScope> scopeProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.timeProvider = timeProvider;
    this.deleteAppDataProvider = deleteAppDataProvider;
    this.featureManagementProvider = featureManagementProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public CrashLoopDetector get() {
    // DoubleCheck.lazy defers the provider's get() until the Lazy is first read and then keeps the
    // result. The detector therefore sees one FeatureManagement and one CrashLogger for its whole
    // life, even if the providers would return new ones. Each get() here still creates new Lazy
    // wrappers.
    return providesCrashLoopDetector(module, preferencesProvider.get(), timeProvider.get(), deleteAppDataProvider.get(), DoubleCheck.lazy(featureManagementProvider), DoubleCheck.lazy(crashLoggerProvider), scopeProvider.get());
  }

  public static LoggingModule_ProvidesCrashLoopDetectorFactory create(LoggingModule module,
      javax.inject.Provider<RenvaLioPreferences> preferencesProvider, javax.inject.Provider<TimeProvider> timeProvider,
      javax.inject.Provider<DeleteAppData> deleteAppDataProvider,
      javax.inject.Provider<FeatureManagement> featureManagementProvider,
      javax.inject.Provider<CrashLogger> crashLoggerProvider, javax.inject.Provider<ApplicationScope> scopeProvider) {
    // Six plain Providers are adapted with Providers.asDaggerProvider; the Lazy wrapping happens
    // later, in get(), not here.
    return new LoggingModule_ProvidesCrashLoopDetectorFactory(module, Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(timeProvider), Providers.asDaggerProvider(deleteAppDataProvider), Providers.asDaggerProvider(featureManagementProvider), Providers.asDaggerProvider(crashLoggerProvider), Providers.asDaggerProvider(scopeProvider));
  }

  public static LoggingModule_ProvidesCrashLoopDetectorFactory create(LoggingModule module,
      Provider<RenvaLioPreferences> preferencesProvider,
      Provider<TimeProvider> timeProvider,
      Provider<DeleteAppData> deleteAppDataProvider,
      Provider<FeatureManagement> featureManagementProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<ApplicationScope> scopeProvider) {
    return new LoggingModule_ProvidesCrashLoopDetectorFactory(module, preferencesProvider, timeProvider, deleteAppDataProvider, featureManagementProvider, crashLoggerProvider, scopeProvider);
  }

  /**
   * Can be called directly with resolved values; the two Lazy parameters leave it to the caller
   * when feature management and the logger get created.
   */
  public static CrashLoopDetector providesCrashLoopDetector(LoggingModule instance,
      RenvaLioPreferences preferences, TimeProvider time, DeleteAppData deleteAppData,
      Lazy<FeatureManagement> featureManagement, Lazy<CrashLogger> crashLogger,
      ApplicationScope scope) {
    // A null detector from the module is rejected here.
    return Preconditions.checkNotNullFromProvides(instance.providesCrashLoopDetector(preferences, time, deleteAppData, featureManagement, crashLogger, scope));
  }
}
