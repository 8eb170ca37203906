/*
 * Creates the CrashlyticsSdk from the app preferences and the app component config: get() resolves
 * both providers and passes them to LoggingModule.providesCrashlyticsSdk. The module and the
 * providers are stored at construction and used only in get().
 */
package com.renvalio.di.modules;

import crashlytics.CrashlyticsSdk;

import injection.Factory;
import injection.InjectionProvider;
import injection.Preconditions;
import injection.Providers;

import com.renvalio.app.prefs.RenvaLioPreferences;
import com.renvalio.di.config.AppComponentConfig;

import inject.Provider;

public final class LoggingModule_ProvidesCrashlyticsSdkFactory implements Factory<CrashlyticsSdk> {
  private final LoggingModule module;

  private final InjectionProvider<RenvaLioPreferences> renvaLioPreferencesProvider;

  private final InjectionProvider<AppComponentConfig> appComponentConfigProvider;

  public LoggingModule_ProvidesCrashlyticsSdkFactory(LoggingModule module,
      InjectionProvider<RenvaLioPreferences> renvaLioPreferencesProvider,
      InjectionProvider<AppComponentConfig> appComponentConfigProvider) {
    this.module = module;
    this.renvaLioPreferencesProvider = renvaLioPreferencesProvider;
    this.appComponentConfigProvider = appComponentConfigProvider;
  }

  @Override
  public CrashlyticsSdk get() {
    // Preferences are resolved before the config. Each get() repeats both lookups and calls the
    // module again, so any caching of the SDK object has to come from the binding around this
    // factory.
    return providesCrashlyticsSdk(module, renvaLioPreferencesProvider.get(), appComponentConfigProvider.get());
  }

  public static LoggingModule_ProvidesCrashlyticsSdkFactory create(LoggingModule module,
      Provider<RenvaLioPreferences> renvaLioPreferencesProvider,
      Provider<AppComponentConfig> appComponentConfigProvider) {
    // Plain Providers are adapted with Providers.asDaggerProvider; the InjectionProvider overload
    // below skips that step.
    return new LoggingModule_ProvidesCrashlyticsSdkFactory(module, Providers.asDaggerProvider(renvaLioPreferencesProvider), Providers.asDaggerProvider(appComponentConfigProvider));
  }

  public static LoggingModule_ProvidesCrashlyticsSdkFactory create(LoggingModule module,
      InjectionProvider<RenvaLioPreferences> renvaLioPreferencesProvider,
      InjectionProvider<AppComponentConfig> appComponentConfigProvider) {
    return new LoggingModule_ProvidesCrashlyticsSdkFactory(module, renvaLioPreferencesProvider, appComponentConfigProvider);
  }

  public static CrashlyticsSdk providesCrashlyticsSdk(LoggingModule instance,
      RenvaLioPreferences renvaLioPreferences, AppComponentConfig appComponentConfig) {
    // A null from the module fails here via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providesCrashlyticsSdk(renvaLioPreferences, appComponentConfig));
  }
}
