/*
 * Builds a GlobalAuthenticatedAccountService from an AppConfiguration and a Retrofit value by
 * delegating to AuthorizationApiModule.INSTANCE. get reads both providers on each call, and the
 * module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
 */
package com.renvalio.di.modules;

import appconfig.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

import com.renvalio.authorization.api.accounts.service.global.GlobalAuthenticatedAccountService;

public final class AuthorizationApiModule_ProvideGlobalAuthenticatedAccountService$di_releaseFactory implements Factory<GlobalAuthenticatedAccountService> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<Retrofit> retrofitProvider;

  public AuthorizationApiModule_ProvideGlobalAuthenticatedAccountService$di_releaseFactory(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<Retrofit> retrofitProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static AuthorizationApiModule_ProvideGlobalAuthenticatedAccountService$di_releaseFactory create(
      javax.inject.Provider<AppConfiguration> appConfigurationProvider, javax.inject.Provider<Retrofit> retrofitProvider) {
    // Both javax.inject.Provider arguments are converted with Providers.asDaggerProvider because the fields are typed Provider. The Provider
    // overload below skips this step.
    return new AuthorizationApiModule_ProvideGlobalAuthenticatedAccountService$di_releaseFactory(Providers.asDaggerProvider(appConfigurationProvider), Providers.asDaggerProvider(retrofitProvider));
  }

  public static GlobalAuthenticatedAccountService provideGlobalAuthenticatedAccountService$di_release(
      AppConfiguration appConfiguration, Retrofit retrofit) {
    // The configuration goes first and the Retrofit value second, which is the order the module method
    // declares. Swapping them would not compile, since the types differ.
    return Preconditions.checkNotNullFromProvides(AuthorizationApiModule.INSTANCE.provideGlobalAuthenticatedAccountService$di_release(appConfiguration, retrofit));
  }

  public static AuthorizationApiModule_ProvideGlobalAuthenticatedAccountService$di_releaseFactory create(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<Retrofit> retrofitProvider) {
    return new AuthorizationApiModule_ProvideGlobalAuthenticatedAccountService$di_releaseFactory(appConfigurationProvider, retrofitProvider);
  }

  @Override
  public GlobalAuthenticatedAccountService get() {
    // Both providers are read afresh on every call, and the module method runs each time. This
    // class keeps no earlier service between calls.
    return provideGlobalAuthenticatedAccountService$di_release(appConfigurationProvider.get(), retrofitProvider.get());
  }
}
