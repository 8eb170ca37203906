/*
 * Builds an AuthorizationService the same way as the authentication factory: a Retrofit value and an
 * AppConfiguration are drawn from providers and passed to AuthorizationApiModule.INSTANCE. The
 * result goes through Preconditions.checkNotNullFromProvides before it is returned.
 */
package com.renvalio.di.modules;

import appconfig.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

import com.renvalio.authorization.api.authorize.service.AuthorizationService;

public final class AuthorizationApiModule_ProvidesAuthorizationServiceFactory implements Factory<AuthorizationService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public AuthorizationApiModule_ProvidesAuthorizationServiceFactory(
      Provider<Retrofit> retrofitProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.retrofitProvider = retrofitProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static AuthorizationApiModule_ProvidesAuthorizationServiceFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider, javax.inject.Provider<AppConfiguration> appConfigurationProvider) {
    // Both javax.inject.Provider arguments are adapted with Providers.asDaggerProvider, keeping the Retrofit-then-configuration order the
    // constructor expects.
    return new AuthorizationApiModule_ProvidesAuthorizationServiceFactory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(appConfigurationProvider));
  }

  public static AuthorizationService providesAuthorizationService(Retrofit retrofit,
      AppConfiguration appConfiguration) {
    // Static delegation to the module singleton. The argument order follows the module method, Retrofit
    // value first.
    return Preconditions.checkNotNullFromProvides(AuthorizationApiModule.INSTANCE.providesAuthorizationService(retrofit, appConfiguration));
  }

  public static AuthorizationApiModule_ProvidesAuthorizationServiceFactory create(
      Provider<Retrofit> retrofitProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new AuthorizationApiModule_ProvidesAuthorizationServiceFactory(retrofitProvider, appConfigurationProvider);
  }

  @Override
  public AuthorizationService get() {
    // Nothing is cached here: each call asks both providers and the module again.
    return providesAuthorizationService(retrofitProvider.get(), appConfigurationProvider.get());
  }
}
