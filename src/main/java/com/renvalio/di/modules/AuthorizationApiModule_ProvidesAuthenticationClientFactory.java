/*
 * Builds an AuthenticationService by passing an x_2 value and an AppConfiguration to
 * AuthorizationApiModule.INSTANCE. It reads both from g_2 providers each time get runs and returns
 * the module's result through f_2.e.
 */
package com.renvalio.di.modules;

import appconfig.AppConfiguration;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import UF.x_2;

import com.renvalio.authorization.api.authentication.AuthenticationService;

import rD.a_2;

public final class AuthorizationApiModule_ProvidesAuthenticationClientFactory implements c_2<AuthenticationService> {
  private final g_2<x_2> retrofitProvider;

  private final g_2<AppConfiguration> appConfigurationProvider;

  public AuthorizationApiModule_ProvidesAuthenticationClientFactory(
      g_2<x_2> retrofitProvider,
      g_2<AppConfiguration> appConfigurationProvider) {
    this.retrofitProvider = retrofitProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static AuthorizationApiModule_ProvidesAuthenticationClientFactory create(
      a_2<x_2> retrofitProvider, a_2<AppConfiguration> appConfigurationProvider) {
    // h_2.a adapts each a_2 argument to the g_2 field type. Here the x_2 provider comes first,
    // unlike the global account service factories.
    return new AuthorizationApiModule_ProvidesAuthenticationClientFactory(h_2.a(retrofitProvider), h_2.a(appConfigurationProvider));
  }

  public static AuthenticationService providesAuthenticationClient(x_2 retrofit,
      AppConfiguration appConfiguration) {
    // The x_2 value is the first parameter and the configuration the second, matching the module
    // method's signature.
    return f_2.e(AuthorizationApiModule.INSTANCE.providesAuthenticationClient(retrofit, appConfiguration));
  }

  public static AuthorizationApiModule_ProvidesAuthenticationClientFactory create(
      g_2<x_2> retrofitProvider,
      g_2<AppConfiguration> appConfigurationProvider) {
    return new AuthorizationApiModule_ProvidesAuthenticationClientFactory(retrofitProvider, appConfigurationProvider);
  }

  @Override
  public AuthenticationService get() {
    // Reads both providers on every call, so each call builds a new result from the module method.
    return providesAuthenticationClient(retrofitProvider.get(), appConfigurationProvider.get());
  }
}
