/*
 * Creates the CrashlyticsSdk from the app preferences and the app component config: get() resolves
 * both providers and passes them to LoggingModule.providesCrashlyticsSdk. The module and the
 * providers are stored at construction and used only in get().
 */
package com.renvalio.di.modules;

import crashlytics.CrashlyticsSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.renvalio.app.prefs.RenvaLioPreferences;
import com.renvalio.di.config.AppComponentConfig;

public final class LoggingModule_ProvidesCrashlyticsSdkFactory implements Factory<CrashlyticsSdk> {
  private final LoggingModule module;

  private final Provider<RenvaLioPreferences> renvaLioPreferencesProvider;

  private final Provider<AppComponentConfig> appComponentConfigProvider;

  public LoggingModule_ProvidesCrashlyticsSdkFactory(LoggingModule module,
      Provider<RenvaLioPreferences> renvaLioPreferencesProvider,
      Provider<AppComponentConfig> appComponentConfigProvider) {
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
      javax.inject.Provider<RenvaLioPreferences> renvaLioPreferencesProvider,
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider) {
    // Plain Providers are adapted with Providers.asDaggerProvider; the Provider overload
    // below skips that step.
    return new LoggingModule_ProvidesCrashlyticsSdkFactory(module, Providers.asDaggerProvider(renvaLioPreferencesProvider), Providers.asDaggerProvider(appComponentConfigProvider));
  }

  public static LoggingModule_ProvidesCrashlyticsSdkFactory create(LoggingModule module,
      Provider<RenvaLioPreferences> renvaLioPreferencesProvider,
      Provider<AppComponentConfig> appComponentConfigProvider) {
    return new LoggingModule_ProvidesCrashlyticsSdkFactory(module, renvaLioPreferencesProvider, appComponentConfigProvider);
  }

  public static CrashlyticsSdk providesCrashlyticsSdk(LoggingModule instance,
      RenvaLioPreferences renvaLioPreferences, AppComponentConfig appComponentConfig) {
    // A null from the module fails here via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providesCrashlyticsSdk(renvaLioPreferences, appComponentConfig));
  }
}
