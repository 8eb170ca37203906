/*
 * Builds an AuthorizationService the same way as the authentication factory: an Retrofit value and an
 * AppConfiguration are drawn from g_2 providers and passed to AuthorizationApiModule.INSTANCE. The
 * result goes through f_2.e before it is returned.
 */
package com.renvalio.di.modules;

import appconfig.AppConfiguration;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import retrofit2.Retrofit;

import com.renvalio.authorization.api.authorize.service.AuthorizationService;

import rD.a_2;

public final class AuthorizationApiModule_ProvidesAuthorizationServiceFactory implements c_2<AuthorizationService> {
  private final g_2<Retrofit> retrofitProvider;

  private final g_2<AppConfiguration> appConfigurationProvider;

  public AuthorizationApiModule_ProvidesAuthorizationServiceFactory(
      g_2<Retrofit> retrofitProvider,
      g_2<AppConfiguration> appConfigurationProvider) {
    this.retrofitProvider = retrofitProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static AuthorizationApiModule_ProvidesAuthorizationServiceFactory create(
      a_2<Retrofit> retrofitProvider, a_2<AppConfiguration> appConfigurationProvider) {
    // Both a_2 arguments are adapted with h_2.a, keeping the Retrofit-then-configuration order the
    // constructor expects.
    return new AuthorizationApiModule_ProvidesAuthorizationServiceFactory(h_2.a(retrofitProvider), h_2.a(appConfigurationProvider));
  }

  public static AuthorizationService providesAuthorizationService(Retrofit retrofit,
      AppConfiguration appConfiguration) {
    // Static delegation to the module singleton. The argument order follows the module method, Retrofit
    // value first.
    return f_2.e(AuthorizationApiModule.INSTANCE.providesAuthorizationService(retrofit, appConfiguration));
  }

  public static AuthorizationApiModule_ProvidesAuthorizationServiceFactory create(
      g_2<Retrofit> retrofitProvider,
      g_2<AppConfiguration> appConfigurationProvider) {
    return new AuthorizationApiModule_ProvidesAuthorizationServiceFactory(retrofitProvider, appConfigurationProvider);
  }

  @Override
  public AuthorizationService get() {
    // Nothing is cached here: each call asks both providers and the module again.
    return providesAuthorizationService(retrofitProvider.get(), appConfigurationProvider.get());
  }
}
