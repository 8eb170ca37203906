/*
 * Creates a ClientTokenProvider by calling NetworkModule.providesClientTokenProvider with a
 * ConnectivityChecker, a token service client, an AppComponentConfig, the preferences object, a
 * CrashLogger and a TimeProvider. Each comes from its own g_2 provider. get() reads them in that
 * order, and the static method forwards them unchanged, returning the module's result through
 * f_2.e. The ClientTokenProvider produced here is the input type of the anonymous auth interceptor
 * factory in this package.
 */
package com.renvalio.di.modules;

import crashlogging.CrashLogger;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import com.renvalio.app.prefs.RenvaLioPreferences;
import com.renvalio.di.config.AppComponentConfig;

import connectivity.ConnectivityChecker;

import network.ClientTokenProvider;

import rD.a_2;

import time.TimeProvider;

import tokenservice.KongTokenServiceClient;

public final class NetworkModule_ProvidesClientTokenProviderFactory implements c_2<ClientTokenProvider> {
  private final NetworkModule module;

  private final g_2<ConnectivityChecker> connectivityCheckerProvider;

  /**
   * Supplies the token service client that the module receives second, right after the
   * connectivity checker.
   */
  private final g_2<KongTokenServiceClient> kongTokenServiceClientProvider;

  private final g_2<AppComponentConfig> appComponentConfigProvider;

  /**
   * Supplies the preferences object that the module receives fourth, after the component config.
   */
  private final g_2<RenvaLioPreferences> renvaLioPreferencesProvider;

  private final g_2<CrashLogger> crashLoggerProvider;

  /**
   * Unlike the other fields, this name lacks the Provider suffix: it is the g_2 that yields a
   * TimeProvider, and get() calls timeProvider.get() to obtain it.
   */
  private final g_2<TimeProvider> timeProvider;

  public NetworkModule_ProvidesClientTokenProviderFactory(NetworkModule module,
      g_2<ConnectivityChecker> connectivityCheckerProvider,
      g_2<KongTokenServiceClient> kongTokenServiceClientProvider,
      g_2<AppComponentConfig> appComponentConfigProvider,
      g_2<RenvaLioPreferences> renvaLioPreferencesProvider,
      g_2<CrashLogger> crashLoggerProvider,
      g_2<TimeProvider> timeProvider) {
    this.module = module;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.kongTokenServiceClientProvider = kongTokenServiceClientProvider;
    this.appComponentConfigProvider = appComponentConfigProvider;
    this.renvaLioPreferencesProvider = renvaLioPreferencesProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.timeProvider = timeProvider;
  }

  /**
   * The six a_2 providers are each adapted with h_2.a, in constructor order.
   */
  public static NetworkModule_ProvidesClientTokenProviderFactory create(NetworkModule module,
      a_2<ConnectivityChecker> connectivityCheckerProvider,
      a_2<KongTokenServiceClient> kongTokenServiceClientProvider,
      a_2<AppComponentConfig> appComponentConfigProvider,
      a_2<RenvaLioPreferences> renvaLioPreferencesProvider,
      a_2<CrashLogger> crashLoggerProvider, a_2<TimeProvider> timeProvider) {
    return new NetworkModule_ProvidesClientTokenProviderFactory(module, h_2.a(connectivityCheckerProvider), h_2.a(kongTokenServiceClientProvider), h_2.a(appComponentConfigProvider), h_2.a(renvaLioPreferencesProvider), h_2.a(crashLoggerProvider), h_2.a(timeProvider));
  }

  /**
   * Forwards each argument in the position it arrives in. The types are all different, so mixing
   * up two of them fails to compile.
   */
  public static ClientTokenProvider providesClientTokenProvider(NetworkModule instance,
      ConnectivityChecker connectivityChecker, KongTokenServiceClient kongTokenServiceClient,
      AppComponentConfig appComponentConfig, RenvaLioPreferences renvaLioPreferences,
      CrashLogger crashLogger, TimeProvider timeProvider) {
    return f_2.e(instance.providesClientTokenProvider(connectivityChecker, kongTokenServiceClient, appComponentConfig, renvaLioPreferences, crashLogger, timeProvider));
  }

  /**
   * The g_2 overload passes the providers straight to the constructor.
   */
  public static NetworkModule_ProvidesClientTokenProviderFactory create(NetworkModule module,
      g_2<ConnectivityChecker> connectivityCheckerProvider,
      g_2<KongTokenServiceClient> kongTokenServiceClientProvider,
      g_2<AppComponentConfig> appComponentConfigProvider,
      g_2<RenvaLioPreferences> renvaLioPreferencesProvider,
      g_2<CrashLogger> crashLoggerProvider,
      g_2<TimeProvider> timeProvider) {
    return new NetworkModule_ProvidesClientTokenProviderFactory(module, connectivityCheckerProvider, kongTokenServiceClientProvider, appComponentConfigProvider, renvaLioPreferencesProvider, crashLoggerProvider, timeProvider);
  }

  @Override
  public ClientTokenProvider get() {
    // All six providers are resolved again on each call and this class caches nothing, so whether
    // callers share one ClientTokenProvider depends on the providers and on whoever calls get().
    return providesClientTokenProvider(module, connectivityCheckerProvider.get(), kongTokenServiceClientProvider.get(), appComponentConfigProvider.get(), renvaLioPreferencesProvider.get(), crashLoggerProvider.get(), timeProvider.get());
  }
}
