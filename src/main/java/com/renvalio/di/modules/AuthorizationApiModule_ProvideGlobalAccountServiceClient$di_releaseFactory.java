/*
 * Builds a GlobalAccountServiceClient by gathering seven dependencies from stored g_2 providers
 * and handing them to AuthorizationApiModule.INSTANCE. Only get reads the providers. It calls each
 * provider's get in the order the module method takes its parameters, then goes through the static
 * provide method, which passes the module's return value through f_2.e before returning it. Of the
 * two create overloads, one takes a_2 values and converts each with h_2.a, and the other stores
 * g_2 values as given.
 */
package com.renvalio.di.modules;

import appconfig.CountryCode;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import com.google.gson.Gson;
import com.renvalio.authorization.api.accounts.service.global.GlobalAuthenticatedAccountService;
import com.renvalio.authorization.api.accounts.service.global.GlobalUnauthenticatedAccountService;

import accountcreation.OnCreateAccountHandler;

import crashlogging.CrashLogger;

import coroutines.CoroutineDispatchers;

import accountclient.GlobalAccountServiceClient;

import rD.a_2;

public final class AuthorizationApiModule_ProvideGlobalAccountServiceClient$di_releaseFactory implements c_2<GlobalAccountServiceClient> {
  /**
   * The seven provider fields are final and set once by the constructor. The factory keeps no
   * other state, so nothing here carries over from one call to get to the next.
   */
  private final g_2<GlobalUnauthenticatedAccountService> unauthenticatedAccountServiceProvider;

  private final g_2<GlobalAuthenticatedAccountService> authenticatedAccountServiceProvider;

  private final g_2<CountryCode> countryCodeProvider;

  private final g_2<OnCreateAccountHandler> onCreateAccountHandlerProvider;

  private final g_2<CoroutineDispatchers> coroutineDispatchersProvider;

  private final g_2<CrashLogger> crashLoggerProvider;

  private final g_2<Gson> gsonProvider;

  public AuthorizationApiModule_ProvideGlobalAccountServiceClient$di_releaseFactory(
      g_2<GlobalUnauthenticatedAccountService> unauthenticatedAccountServiceProvider,
      g_2<GlobalAuthenticatedAccountService> authenticatedAccountServiceProvider,
      g_2<CountryCode> countryCodeProvider,
      g_2<OnCreateAccountHandler> onCreateAccountHandlerProvider,
      g_2<CoroutineDispatchers> coroutineDispatchersProvider,
      g_2<CrashLogger> crashLoggerProvider, g_2<Gson> gsonProvider) {
    this.unauthenticatedAccountServiceProvider = unauthenticatedAccountServiceProvider;
    this.authenticatedAccountServiceProvider = authenticatedAccountServiceProvider;
    this.countryCodeProvider = countryCodeProvider;
    this.onCreateAccountHandlerProvider = onCreateAccountHandlerProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static AuthorizationApiModule_ProvideGlobalAccountServiceClient$di_releaseFactory create(
      a_2<GlobalUnauthenticatedAccountService> unauthenticatedAccountServiceProvider,
      a_2<GlobalAuthenticatedAccountService> authenticatedAccountServiceProvider,
      a_2<CountryCode> countryCodeProvider,
      a_2<OnCreateAccountHandler> onCreateAccountHandlerProvider,
      a_2<CoroutineDispatchers> coroutineDispatchersProvider,
      a_2<CrashLogger> crashLoggerProvider, a_2<Gson> gsonProvider) {
    // Each a_2 argument goes through h_2.a on its own because the fields are typed g_2. The
    // arguments follow the constructor's parameter order, unauthenticated service first and Gson
    // last.
    return new AuthorizationApiModule_ProvideGlobalAccountServiceClient$di_releaseFactory(h_2.a(unauthenticatedAccountServiceProvider), h_2.a(authenticatedAccountServiceProvider), h_2.a(countryCodeProvider), h_2.a(onCreateAccountHandlerProvider), h_2.a(coroutineDispatchersProvider), h_2.a(crashLoggerProvider), h_2.a(gsonProvider));
  }

  /**
   * This method is static, so code that already holds the seven values can build the client
   * without a factory instance. It calls the module singleton directly and returns what f_2.e
   * gives back for that result.
   */
  public static GlobalAccountServiceClient provideGlobalAccountServiceClient$di_release(
      GlobalUnauthenticatedAccountService unauthenticatedAccountService,
      GlobalAuthenticatedAccountService authenticatedAccountService, CountryCode countryCode,
      OnCreateAccountHandler onCreateAccountHandler, CoroutineDispatchers coroutineDispatchers,
      CrashLogger crashLogger, Gson gson) {
    return f_2.e(AuthorizationApiModule.INSTANCE.provideGlobalAccountServiceClient$di_release(unauthenticatedAccountService, authenticatedAccountService, countryCode, onCreateAccountHandler, coroutineDispatchers, crashLogger, gson));
  }

  /**
   * Unlike the a_2 overload, this one passes the given providers to the constructor unchanged.
   */
  public static AuthorizationApiModule_ProvideGlobalAccountServiceClient$di_releaseFactory create(
      g_2<GlobalUnauthenticatedAccountService> unauthenticatedAccountServiceProvider,
      g_2<GlobalAuthenticatedAccountService> authenticatedAccountServiceProvider,
      g_2<CountryCode> countryCodeProvider,
      g_2<OnCreateAccountHandler> onCreateAccountHandlerProvider,
      g_2<CoroutineDispatchers> coroutineDispatchersProvider,
      g_2<CrashLogger> crashLoggerProvider, g_2<Gson> gsonProvider) {
    return new AuthorizationApiModule_ProvideGlobalAccountServiceClient$di_releaseFactory(unauthenticatedAccountServiceProvider, authenticatedAccountServiceProvider, countryCodeProvider, onCreateAccountHandlerProvider, coroutineDispatchersProvider, crashLoggerProvider, gsonProvider);
  }

  @Override
  public GlobalAccountServiceClient get() {
    // Every call asks all seven providers again and calls the module method again, so this class
    // never hands back an earlier client; any reuse depends on the providers passed in. Java
    // evaluates the arguments left to right, so if one provider's get throws, the providers before
    // it have already been called and the module is never reached.
    return provideGlobalAccountServiceClient$di_release(unauthenticatedAccountServiceProvider.get(), authenticatedAccountServiceProvider.get(), countryCodeProvider.get(), onCreateAccountHandlerProvider.get(), coroutineDispatchersProvider.get(), crashLoggerProvider.get(), gsonProvider.get());
  }
}
