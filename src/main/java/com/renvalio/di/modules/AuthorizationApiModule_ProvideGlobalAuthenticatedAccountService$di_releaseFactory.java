/*
 * Builds a GlobalAuthenticatedAccountService from an AppConfiguration and an Retrofit value by
 * delegating to AuthorizationApiModule.INSTANCE. get reads both providers on each call, and the
 * module's result passes through f_2.e before it is returned.
 */
package com.renvalio.di.modules;

import appconfig.AppConfiguration;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import retrofit2.Retrofit;

import com.renvalio.authorization.api.accounts.service.global.GlobalAuthenticatedAccountService;

import rD.a_2;

public final class AuthorizationApiModule_ProvideGlobalAuthenticatedAccountService$di_releaseFactory implements c_2<GlobalAuthenticatedAccountService> {
  private final g_2<AppConfiguration> appConfigurationProvider;

  private final g_2<Retrofit> retrofitProvider;

  public AuthorizationApiModule_ProvideGlobalAuthenticatedAccountService$di_releaseFactory(
      g_2<AppConfiguration> appConfigurationProvider,
      g_2<Retrofit> retrofitProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static AuthorizationApiModule_ProvideGlobalAuthenticatedAccountService$di_releaseFactory create(
      a_2<AppConfiguration> appConfigurationProvider, a_2<Retrofit> retrofitProvider) {
    // Both a_2 arguments are converted with h_2.a because the fields are typed g_2. The g_2
    // overload below skips this step.
    return new AuthorizationApiModule_ProvideGlobalAuthenticatedAccountService$di_releaseFactory(h_2.a(appConfigurationProvider), h_2.a(retrofitProvider));
  }

  public static GlobalAuthenticatedAccountService provideGlobalAuthenticatedAccountService$di_release(
      AppConfiguration appConfiguration, Retrofit retrofit) {
    // The configuration goes first and the Retrofit value second, which is the order the module method
    // declares. Swapping them would not compile, since the types differ.
    return f_2.e(AuthorizationApiModule.INSTANCE.provideGlobalAuthenticatedAccountService$di_release(appConfiguration, retrofit));
  }

  public static AuthorizationApiModule_ProvideGlobalAuthenticatedAccountService$di_releaseFactory create(
      g_2<AppConfiguration> appConfigurationProvider,
      g_2<Retrofit> retrofitProvider) {
    return new AuthorizationApiModule_ProvideGlobalAuthenticatedAccountService$di_releaseFactory(appConfigurationProvider, retrofitProvider);
  }

  @Override
  public GlobalAuthenticatedAccountService get() {
    // Both providers are read afresh on every call, and the module method runs each time. This
    // class keeps no earlier service between calls.
    return provideGlobalAuthenticatedAccountService$di_release(appConfigurationProvider.get(), retrofitProvider.get());
  }
}
