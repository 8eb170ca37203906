/*
 * Builds a GlobalUnauthenticatedAccountService through AuthorizationApiModule.INSTANCE. It takes
 * the same two inputs, in the same order, as the authenticated-service factory beside it. get
 * pulls an AppConfiguration and a Retrofit value from the stored providers and returns the
 * module's result after it passes through Preconditions.checkNotNullFromProvides.
 */
package com.renvalio.di.modules;

import appconfig.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

import com.renvalio.authorization.api.accounts.service.global.GlobalUnauthenticatedAccountService;

public final class AuthorizationApiModule_ProvideGlobalUnauthenticatedAccountService$di_releaseFactory implements Factory<GlobalUnauthenticatedAccountService> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<Retrofit> retrofitProvider;

  public AuthorizationApiModule_ProvideGlobalUnauthenticatedAccountService$di_releaseFactory(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<Retrofit> retrofitProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static AuthorizationApiModule_ProvideGlobalUnauthenticatedAccountService$di_releaseFactory create(
      javax.inject.Provider<AppConfiguration> appConfigurationProvider, javax.inject.Provider<Retrofit> retrofitProvider) {
    // Each javax.inject.Provider is wrapped with Providers.asDaggerProvider before the constructor sees it. The constructor itself
    // accepts only Provider.
    return new AuthorizationApiModule_ProvideGlobalUnauthenticatedAccountService$di_releaseFactory(Providers.asDaggerProvider(appConfigurationProvider), Providers.asDaggerProvider(retrofitProvider));
  }

  public static GlobalUnauthenticatedAccountService provideGlobalUnauthenticatedAccountService$di_release(
      AppConfiguration appConfiguration, Retrofit retrofit) {
    // The static form lets a caller holding both values skip the factory. It still goes through
    // the same module singleton and Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AuthorizationApiModule.INSTANCE.provideGlobalUnauthenticatedAccountService$di_release(appConfiguration, retrofit));
  }

  public static AuthorizationApiModule_ProvideGlobalUnauthenticatedAccountService$di_releaseFactory create(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<Retrofit> retrofitProvider) {
    return new AuthorizationApiModule_ProvideGlobalUnauthenticatedAccountService$di_releaseFactory(appConfigurationProvider, retrofitProvider);
  }

  @Override
  public GlobalUnauthenticatedAccountService get() {
    // The providers are queried on each call, configuration first. Two calls therefore run the
    // module method twice.
    return provideGlobalUnauthenticatedAccountService$di_release(appConfigurationProvider.get(), retrofitProvider.get());
  }
}
