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

import injection.Factory;
import injection.InjectionProvider;
import injection.Preconditions;
import injection.Providers;

import scope.ApplicationScope;

import com.renvalio.di.config.AppComponentConfig;
import com.renvalio.kirk.KirkService;

import inject.Provider;

public final class LoggingModule_ProvidesCrashLoggerFactory implements Factory<CrashLogger> {
  private final LoggingModule module;

  private final InjectionProvider<KirkService> kirkProvider;

  private final InjectionProvider<CrashlyticsSdk> crashlyticsSdkProvider;

  private final InjectionProvider<CrashLoopDetector> crashLoopDetectorProvider;

  private final InjectionProvider<AppComponentConfig> appComponentConfigProvider;

  /**
   * The scope is handed to the module alongside the other dependencies; this factory only passes
   * it through and never reads it.
   */
  private final InjectionProvider<ApplicationScope> scopeProvider;

  public LoggingModule_ProvidesCrashLoggerFactory(LoggingModule module,
      InjectionProvider<KirkService> kirkProvider,
      InjectionProvider<CrashlyticsSdk> crashlyticsSdkProvider,
      InjectionProvider<CrashLoopDetector> crashLoopDetectorProvider,
      InjectionProvider<AppComponentConfig> appComponentConfigProvider,
      InjectionProvider<ApplicationScope> scopeProvider) {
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
      Provider<KirkService> kirkProvider, Provider<CrashlyticsSdk> crashlyticsSdkProvider,
      Provider<CrashLoopDetector> crashLoopDetectorProvider,
      Provider<AppComponentConfig> appComponentConfigProvider, Provider<ApplicationScope> scopeProvider) {
    // Adapts each of the five plain Providers through Providers.asDaggerProvider, then delegates
    // to the constructor.
    return new LoggingModule_ProvidesCrashLoggerFactory(module, Providers.asDaggerProvider(kirkProvider), Providers.asDaggerProvider(crashlyticsSdkProvider), Providers.asDaggerProvider(crashLoopDetectorProvider), Providers.asDaggerProvider(appComponentConfigProvider), Providers.asDaggerProvider(scopeProvider));
  }

  public static LoggingModule_ProvidesCrashLoggerFactory create(LoggingModule module,
      InjectionProvider<KirkService> kirkProvider,
      InjectionProvider<CrashlyticsSdk> crashlyticsSdkProvider,
      InjectionProvider<CrashLoopDetector> crashLoopDetectorProvider,
      InjectionProvider<AppComponentConfig> appComponentConfigProvider,
      InjectionProvider<ApplicationScope> scopeProvider) {
    // Passes the InjectionProvider arguments straight through with no wrapping.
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
