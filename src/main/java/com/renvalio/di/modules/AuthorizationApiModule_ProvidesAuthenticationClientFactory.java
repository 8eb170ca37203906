/*
 * Builds an AuthenticationService by passing a Retrofit value and an AppConfiguration to
 * AuthorizationApiModule.INSTANCE. It reads both from providers each time get runs and returns
 * the module's result through Preconditions.checkNotNullFromProvides.
 */
package com.renvalio.di.modules;

import appconfig.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

import com.renvalio.authorization.api.authentication.AuthenticationService;

public final class AuthorizationApiModule_ProvidesAuthenticationClientFactory implements Factory<AuthenticationService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public AuthorizationApiModule_ProvidesAuthenticationClientFactory(
      Provider<Retrofit> retrofitProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.retrofitProvider = retrofitProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static AuthorizationApiModule_ProvidesAuthenticationClientFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider, javax.inject.Provider<AppConfiguration> appConfigurationProvider) {
    // Providers.asDaggerProvider adapts each javax.inject.Provider argument to the Provider field type. Here the Retrofit provider comes first,
    // unlike the global account service factories.
    return new AuthorizationApiModule_ProvidesAuthenticationClientFactory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(appConfigurationProvider));
  }

  public static AuthenticationService providesAuthenticationClient(Retrofit retrofit,
      AppConfiguration appConfiguration) {
    // The Retrofit value is the first parameter and the configuration the second, matching the module
    // method's signature.
    return Preconditions.checkNotNullFromProvides(AuthorizationApiModule.INSTANCE.providesAuthenticationClient(retrofit, appConfiguration));
  }

  public static AuthorizationApiModule_ProvidesAuthenticationClientFactory create(
      Provider<Retrofit> retrofitProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new AuthorizationApiModule_ProvidesAuthenticationClientFactory(retrofitProvider, appConfigurationProvider);
  }

  @Override
  public AuthenticationService get() {
    // Reads both providers on every call, so each call builds a new result from the module method.
    return providesAuthenticationClient(retrofitProvider.get(), appConfigurationProvider.get());
  }
}
