/*
 * Builds an AuthenticationService by passing an Retrofit value and an AppConfiguration to
 * AuthorizationApiModule.INSTANCE. It reads both from g_2 providers each time get runs and returns
 * the module's result through f_2.e.
 */
package com.renvalio.di.modules;

import appconfig.AppConfiguration;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import retrofit2.Retrofit;

import com.renvalio.authorization.api.authentication.AuthenticationService;

import rD.a_2;

public final class AuthorizationApiModule_ProvidesAuthenticationClientFactory implements c_2<AuthenticationService> {
  private final g_2<Retrofit> retrofitProvider;

  private final g_2<AppConfiguration> appConfigurationProvider;

  public AuthorizationApiModule_ProvidesAuthenticationClientFactory(
      g_2<Retrofit> retrofitProvider,
      g_2<AppConfiguration> appConfigurationProvider) {
    this.retrofitProvider = retrofitProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static AuthorizationApiModule_ProvidesAuthenticationClientFactory create(
      a_2<Retrofit> retrofitProvider, a_2<AppConfiguration> appConfigurationProvider) {
    // h_2.a adapts each a_2 argument to the g_2 field type. Here the Retrofit provider comes first,
    // unlike the global account service factories.
    return new AuthorizationApiModule_ProvidesAuthenticationClientFactory(h_2.a(retrofitProvider), h_2.a(appConfigurationProvider));
  }

  public static AuthenticationService providesAuthenticationClient(Retrofit retrofit,
      AppConfiguration appConfiguration) {
    // The Retrofit value is the first parameter and the configuration the second, matching the module
    // method's signature.
    return f_2.e(AuthorizationApiModule.INSTANCE.providesAuthenticationClient(retrofit, appConfiguration));
  }

  public static AuthorizationApiModule_ProvidesAuthenticationClientFactory create(
      g_2<Retrofit> retrofitProvider,
      g_2<AppConfiguration> appConfigurationProvider) {
    return new AuthorizationApiModule_ProvidesAuthenticationClientFactory(retrofitProvider, appConfigurationProvider);
  }

  @Override
  public AuthenticationService get() {
    // Reads both providers on every call, so each call builds a new result from the module method.
    return providesAuthenticationClient(retrofitProvider.get(), appConfigurationProvider.get());
  }
}
