/*
 * Creates a ClientTokenProvider by calling NetworkModule.providesClientTokenProvider with a
 * ConnectivityChecker, a token service client, an AppComponentConfig, the preferences object, a
 * CrashLogger and a TimeProvider. Each comes from its own provider. get() reads them in that
 * order, and the static method forwards them unchanged, returning the module's result through
 * Preconditions.checkNotNullFromProvides. The ClientTokenProvider produced here is the input type of the anonymous auth interceptor
 * factory in this package.
 */
package com.renvalio.di.modules;

import crashlogging.CrashLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.renvalio.app.prefs.RenvaLioPreferences;
import com.renvalio.di.config.AppComponentConfig;

import connectivity.ConnectivityChecker;

import network.ClientTokenProvider;

import time.TimeProvider;

import tokenservice.KongTokenServiceClient;

public final class NetworkModule_ProvidesClientTokenProviderFactory implements Factory<ClientTokenProvider> {
  private final NetworkModule module;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  /**
   * Supplies the token service client that the module receives second, right after the
   * connectivity checker.
   */
  private final Provider<KongTokenServiceClient> kongTokenServiceClientProvider;

  private final Provider<AppComponentConfig> appComponentConfigProvider;

  /**
   * Supplies the preferences object that the module receives fourth, after the component config.
   */
  private final Provider<RenvaLioPreferences> renvaLioPreferencesProvider;

  private final Provider<CrashLogger> crashLoggerProvider;

  /**
   * Unlike the other fields, this name lacks the Provider suffix: it is the Provider that yields a
   * TimeProvider, and get() calls timeProvider.get() to obtain it.
   */
  private final Provider<TimeProvider> timeProvider;

  public NetworkModule_ProvidesClientTokenProviderFactory(NetworkModule module,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<KongTokenServiceClient> kongTokenServiceClientProvider,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<RenvaLioPreferences> renvaLioPreferencesProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.kongTokenServiceClientProvider = kongTokenServiceClientProvider;
    this.appComponentConfigProvider = appComponentConfigProvider;
    this.renvaLioPreferencesProvider = renvaLioPreferencesProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.timeProvider = timeProvider;
  }

  /**
   * The six javax.inject.Provider arguments are each adapted with Providers.asDaggerProvider, in constructor order.
   */
  public static NetworkModule_ProvidesClientTokenProviderFactory create(NetworkModule module,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<KongTokenServiceClient> kongTokenServiceClientProvider,
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider,
      javax.inject.Provider<RenvaLioPreferences> renvaLioPreferencesProvider,
      javax.inject.Provider<CrashLogger> crashLoggerProvider, javax.inject.Provider<TimeProvider> timeProvider) {
    return new NetworkModule_ProvidesClientTokenProviderFactory(module, Providers.asDaggerProvider(connectivityCheckerProvider), Providers.asDaggerProvider(kongTokenServiceClientProvider), Providers.asDaggerProvider(appComponentConfigProvider), Providers.asDaggerProvider(renvaLioPreferencesProvider), Providers.asDaggerProvider(crashLoggerProvider), Providers.asDaggerProvider(timeProvider));
  }

  /**
   * Forwards each argument in the position it arrives in. The types are all different, so mixing
   * up two of them fails to compile.
   */
  public static ClientTokenProvider providesClientTokenProvider(NetworkModule instance,
      ConnectivityChecker connectivityChecker, KongTokenServiceClient kongTokenServiceClient,
      AppComponentConfig appComponentConfig, RenvaLioPreferences renvaLioPreferences,
      CrashLogger crashLogger, TimeProvider timeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesClientTokenProvider(connectivityChecker, kongTokenServiceClient, appComponentConfig, renvaLioPreferences, crashLogger, timeProvider));
  }

  /**
   * The Provider overload passes the providers straight to the constructor.
   */
  public static NetworkModule_ProvidesClientTokenProviderFactory create(NetworkModule module,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<KongTokenServiceClient> kongTokenServiceClientProvider,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<RenvaLioPreferences> renvaLioPreferencesProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<TimeProvider> timeProvider) {
    return new NetworkModule_ProvidesClientTokenProviderFactory(module, connectivityCheckerProvider, kongTokenServiceClientProvider, appComponentConfigProvider, renvaLioPreferencesProvider, crashLoggerProvider, timeProvider);
  }

  @Override
  public ClientTokenProvider get() {
    // All six providers are resolved again on each call and this class caches nothing, so whether
    // callers share one ClientTokenProvider depends on the providers and on whoever calls get().
    return providesClientTokenProvider(module, connectivityCheckerProvider.get(), kongTokenServiceClientProvider.get(), appComponentConfigProvider.get(), renvaLioPreferencesProvider.get(), crashLoggerProvider.get(), timeProvider.get());
  }
}
