/*
 * Provides the KongTokenService by handing the AppConfiguration and a Retrofit instance to
 * NetworkModule.provideKongTokenService$di_release. The module and both providers are fixed at
 * construction. get() resolves the providers each time it is called, so this class does not cache
 * the service the module builds.
 */
package com.renvalio.di.modules;

import appconfig.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

import com.renvalio.authorization.api.kong.service.KongTokenService;

public final class NetworkModule_ProvideKongTokenService$di_releaseFactory implements Factory<KongTokenService> {
  private final NetworkModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * The Retrofit instance the module receives; this factory does not configure it.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideKongTokenService$di_releaseFactory(NetworkModule module,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KongTokenService get() {
    // The configuration is resolved before Retrofit; both lookups and the module call are repeated
    // on every get().
    return provideKongTokenService$di_release(module, appConfigurationProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_ProvideKongTokenService$di_releaseFactory create(
      NetworkModule module, javax.inject.Provider<AppConfiguration> appConfigurationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // Adapts the plain Providers with Providers.asDaggerProvider before using the constructor.
    return new NetworkModule_ProvideKongTokenService$di_releaseFactory(module, Providers.asDaggerProvider(appConfigurationProvider), Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvideKongTokenService$di_releaseFactory create(
      NetworkModule module, Provider<AppConfiguration> appConfigurationProvider,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideKongTokenService$di_releaseFactory(module, appConfigurationProvider, retrofitProvider);
  }

  public static KongTokenService provideKongTokenService$di_release(NetworkModule instance,
      AppConfiguration appConfiguration, Retrofit retrofit) {
    // checkNotNullFromProvides rejects a null service from the module.
    return Preconditions.checkNotNullFromProvides(instance.provideKongTokenService$di_release(appConfiguration, retrofit));
  }
}
