/*
 * Supplies a ConnectivityChecker built by UtilitiesModule from a ConnectivityManager and an
 * AppComponentConfig. Both inputs are held as Suppliers and resolved only inside get(), which then
 * calls the static provide method; that method wraps the module's result in
 * Preconditions.checkNotNull. No result is cached, so every get() resolves both inputs and asks
 * the module again.
 */
package com.renvalio.di.modules;

import connectivity.ConnectivityChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.net.ConnectivityManager;

import com.renvalio.di.config.AppComponentConfig;

public final class UtilitiesModule_ProvideConnectivityChecker$di_releaseFactory implements Factory<ConnectivityChecker> {
  private final UtilitiesModule module;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<AppComponentConfig> appComponentConfigProvider;

  public UtilitiesModule_ProvideConnectivityChecker$di_releaseFactory(UtilitiesModule module,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<AppComponentConfig> appComponentConfigProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.appComponentConfigProvider = appComponentConfigProvider;
  }

  public static UtilitiesModule_ProvideConnectivityChecker$di_releaseFactory create(
      UtilitiesModule module, javax.inject.Provider<ConnectivityManager> connectivityManagerProvider,
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider) {
    // javax.inject.Provider overload: each javax.inject.Provider is adapted with Providers.asDaggerProvider before
    // construction, so the stored fields are always Suppliers.
    return new UtilitiesModule_ProvideConnectivityChecker$di_releaseFactory(module, Providers.asDaggerProvider(connectivityManagerProvider), Providers.asDaggerProvider(appComponentConfigProvider));
  }

  public static ConnectivityChecker provideConnectivityChecker$di_release(UtilitiesModule instance,
      ConnectivityManager connectivityManager, AppComponentConfig appComponentConfig) {
    return Preconditions.checkNotNull(instance.provideConnectivityChecker$di_release(connectivityManager, appComponentConfig));
  }

  public static UtilitiesModule_ProvideConnectivityChecker$di_releaseFactory create(
      UtilitiesModule module, Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<AppComponentConfig> appComponentConfigProvider) {
    return new UtilitiesModule_ProvideConnectivityChecker$di_releaseFactory(module, connectivityManagerProvider, appComponentConfigProvider);
  }

  @Override
  public ConnectivityChecker get() {
    // The ConnectivityManager is resolved before the AppComponentConfig because arguments are
    // evaluated left to right; if the first supplier throws, the second is never called.
    return provideConnectivityChecker$di_release(module, connectivityManagerProvider.get(), appComponentConfigProvider.get());
  }
}
