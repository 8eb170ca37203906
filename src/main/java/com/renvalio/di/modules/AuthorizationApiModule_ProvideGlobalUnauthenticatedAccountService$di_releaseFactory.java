/*
 * Builds a GlobalUnauthenticatedAccountService through AuthorizationApiModule.INSTANCE. It takes
 * the same two inputs, in the same order, as the authenticated-service factory beside it. get
 * pulls an AppConfiguration and an Retrofit value from the stored g_2 providers and returns the
 * module's result after it passes through f_2.e.
 */
package com.renvalio.di.modules;

import appconfig.AppConfiguration;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import retrofit2.Retrofit;

import com.renvalio.authorization.api.accounts.service.global.GlobalUnauthenticatedAccountService;

import rD.a_2;

public final class AuthorizationApiModule_ProvideGlobalUnauthenticatedAccountService$di_releaseFactory implements c_2<GlobalUnauthenticatedAccountService> {
  private final g_2<AppConfiguration> appConfigurationProvider;

  private final g_2<Retrofit> retrofitProvider;

  public AuthorizationApiModule_ProvideGlobalUnauthenticatedAccountService$di_releaseFactory(
      g_2<AppConfiguration> appConfigurationProvider,
      g_2<Retrofit> retrofitProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static AuthorizationApiModule_ProvideGlobalUnauthenticatedAccountService$di_releaseFactory create(
      a_2<AppConfiguration> appConfigurationProvider, a_2<Retrofit> retrofitProvider) {
    // Each a_2 is wrapped with h_2.a before the constructor sees it. The constructor itself
    // accepts only g_2.
    return new AuthorizationApiModule_ProvideGlobalUnauthenticatedAccountService$di_releaseFactory(h_2.a(appConfigurationProvider), h_2.a(retrofitProvider));
  }

  public static GlobalUnauthenticatedAccountService provideGlobalUnauthenticatedAccountService$di_release(
      AppConfiguration appConfiguration, Retrofit retrofit) {
    // The static form lets a caller holding both values skip the factory. It still goes through
    // the same module singleton and f_2.e.
    return f_2.e(AuthorizationApiModule.INSTANCE.provideGlobalUnauthenticatedAccountService$di_release(appConfiguration, retrofit));
  }

  public static AuthorizationApiModule_ProvideGlobalUnauthenticatedAccountService$di_releaseFactory create(
      g_2<AppConfiguration> appConfigurationProvider,
      g_2<Retrofit> retrofitProvider) {
    return new AuthorizationApiModule_ProvideGlobalUnauthenticatedAccountService$di_releaseFactory(appConfigurationProvider, retrofitProvider);
  }

  @Override
  public GlobalUnauthenticatedAccountService get() {
    // The providers are queried on each call, configuration first. Two calls therefore run the
    // module method twice.
    return provideGlobalUnauthenticatedAccountService$di_release(appConfigurationProvider.get(), retrofitProvider.get());
  }
}
