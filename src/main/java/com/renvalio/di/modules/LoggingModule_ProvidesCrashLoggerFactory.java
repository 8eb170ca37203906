/*
 * Assembles a CrashLogger from five dependencies: a KirkService, the CrashlyticsSdk, a
 * CrashLoopDetector, the app component config and an ApplicationScope. get() resolves all five
 * providers eagerly and hands them to LoggingModule.providesCrashLogger. The CrashLoopDetector
 * factory in this package takes a CrashLogger provider in return, but reads it through a Lazy, so
 * the detector can be built first and ask for the logger only when it actually uses it.
 */
package com.renvalio.di.modules;

import crashlogging.CrashLogger;
import crash.CrashLoopDetector;

import crashlytics.CrashlyticsSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import scope.ApplicationScope;

import com.renvalio.di.config.AppComponentConfig;
import com.renvalio.kirk.KirkService;

public final class LoggingModule_ProvidesCrashLoggerFactory implements Factory<CrashLogger> {
  private final LoggingModule module;

  private final Provider<KirkService> kirkProvider;

  private final Provider<CrashlyticsSdk> crashlyticsSdkProvider;

  private final Provider<CrashLoopDetector> crashLoopDetectorProvider;

  private final Provider<AppComponentConfig> appComponentConfigProvider;

  /**
   * The scope is handed to the module alongside the other dependencies; this factory only passes
   * it through and never reads it.
   */
  private final Provider<ApplicationScope> scopeProvider;

  public LoggingModule_ProvidesCrashLoggerFactory(LoggingModule module,
      Provider<KirkService> kirkProvider,
      Provider<CrashlyticsSdk> crashlyticsSdkProvider,
      Provider<CrashLoopDetector> crashLoopDetectorProvider,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<ApplicationScope> scopeProvider) {
    this.module = module;
    this.kirkProvider = kirkProvider;
    this.crashlyticsSdkProvider = crashlyticsSdkProvider;
    this.crashLoopDetectorProvider = crashLoopDetectorProvider;
    this.appComponentConfigProvider = appComponentConfigProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public CrashLogger get() {
    // Every dependency is resolved eagerly, in argument order, so building a logger also obtains a
    // CrashLoopDetector before the module runs.
    return providesCrashLogger(module, kirkProvider.get(), crashlyticsSdkProvider.get(), crashLoopDetectorProvider.get(), appComponentConfigProvider.get(), scopeProvider.get());
  }

  public static LoggingModule_ProvidesCrashLoggerFactory create(LoggingModule module,
      javax.inject.Provider<KirkService> kirkProvider, javax.inject.Provider<CrashlyticsSdk> crashlyticsSdkProvider,
      javax.inject.Provider<CrashLoopDetector> crashLoopDetectorProvider,
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider, javax.inject.Provider<ApplicationScope> scopeProvider) {
    // Adapts each of the five plain Providers through Providers.asDaggerProvider, then delegates
    // to the constructor.
    return new LoggingModule_ProvidesCrashLoggerFactory(module, Providers.asDaggerProvider(kirkProvider), Providers.asDaggerProvider(crashlyticsSdkProvider), Providers.asDaggerProvider(crashLoopDetectorProvider), Providers.asDaggerProvider(appComponentConfigProvider), Providers.asDaggerProvider(scopeProvider));
  }

  public static LoggingModule_ProvidesCrashLoggerFactory create(LoggingModule module,
      Provider<KirkService> kirkProvider,
      Provider<CrashlyticsSdk> crashlyticsSdkProvider,
      Provider<CrashLoopDetector> crashLoopDetectorProvider,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<ApplicationScope> scopeProvider) {
    // Passes the Provider arguments straight through with no wrapping.
    return new LoggingModule_ProvidesCrashLoggerFactory(module, kirkProvider, crashlyticsSdkProvider, crashLoopDetectorProvider, appComponentConfigProvider, scopeProvider);
  }

  public static CrashLogger providesCrashLogger(LoggingModule instance,
      KirkService kirk, CrashlyticsSdk crashlyticsSdk,
      CrashLoopDetector crashLoopDetector, AppComponentConfig appComponentConfig,
      ApplicationScope scope) {
    // checkNotNullFromProvides turns a null logger from the module into an immediate failure.
    return Preconditions.checkNotNullFromProvides(instance.providesCrashLogger(kirk, crashlyticsSdk, crashLoopDetector, appComponentConfig, scope));
  }
}
