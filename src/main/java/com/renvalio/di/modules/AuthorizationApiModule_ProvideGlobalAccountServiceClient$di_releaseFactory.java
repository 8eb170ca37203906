/*
 * Builds a GlobalAccountServiceClient by gathering seven dependencies from stored providers
 * and handing them to AuthorizationApiModule.INSTANCE. Only get reads the providers. It calls each
 * provider's get in the order the module method takes its parameters, then goes through the static
 * provide method, which passes the module's return value through Preconditions.checkNotNullFromProvides before returning it. Of the
 * two create overloads, one takes javax.inject.Provider values and converts each with Providers.asDaggerProvider, and the other stores
 * Provider values as given.
 */
package com.renvalio.di.modules;

import appconfig.CountryCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.google.gson.Gson;
import com.renvalio.authorization.api.accounts.service.global.GlobalAuthenticatedAccountService;
import com.renvalio.authorization.api.accounts.service.global.GlobalUnauthenticatedAccountService;

import accountcreation.OnCreateAccountHandler;

import crashlogging.CrashLogger;

import coroutines.CoroutineDispatchers;

import accountclient.GlobalAccountServiceClient;

public final class AuthorizationApiModule_ProvideGlobalAccountServiceClient$di_releaseFactory implements Factory<GlobalAccountServiceClient> {
  /**
   * The seven provider fields are final and set once by the constructor. The factory keeps no
   * other state, so nothing here carries over from one call to get to the next.
   */
  private final Provider<GlobalUnauthenticatedAccountService> unauthenticatedAccountServiceProvider;

  private final Provider<GlobalAuthenticatedAccountService> authenticatedAccountServiceProvider;

  private final Provider<CountryCode> countryCodeProvider;

  private final Provider<OnCreateAccountHandler> onCreateAccountHandlerProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<CrashLogger> crashLoggerProvider;

  private final Provider<Gson> gsonProvider;

  public AuthorizationApiModule_ProvideGlobalAccountServiceClient$di_releaseFactory(
      Provider<GlobalUnauthenticatedAccountService> unauthenticatedAccountServiceProvider,
      Provider<GlobalAuthenticatedAccountService> authenticatedAccountServiceProvider,
      Provider<CountryCode> countryCodeProvider,
      Provider<OnCreateAccountHandler> onCreateAccountHandlerProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<CrashLogger> crashLoggerProvider, Provider<Gson> gsonProvider) {
    this.unauthenticatedAccountServiceProvider = unauthenticatedAccountServiceProvider;
    this.authenticatedAccountServiceProvider = authenticatedAccountServiceProvider;
    this.countryCodeProvider = countryCodeProvider;
    this.onCreateAccountHandlerProvider = onCreateAccountHandlerProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static AuthorizationApiModule_ProvideGlobalAccountServiceClient$di_releaseFactory create(
      javax.inject.Provider<GlobalUnauthenticatedAccountService> unauthenticatedAccountServiceProvider,
      javax.inject.Provider<GlobalAuthenticatedAccountService> authenticatedAccountServiceProvider,
      javax.inject.Provider<CountryCode> countryCodeProvider,
      javax.inject.Provider<OnCreateAccountHandler> onCreateAccountHandlerProvider,
      javax.inject.Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      javax.inject.Provider<CrashLogger> crashLoggerProvider, javax.inject.Provider<Gson> gsonProvider) {
    // Each javax.inject.Provider argument goes through Providers.asDaggerProvider on its own because the fields are typed Provider. The
    // arguments follow the constructor's parameter order, unauthenticated service first and Gson
    // last.
    return new AuthorizationApiModule_ProvideGlobalAccountServiceClient$di_releaseFactory(Providers.asDaggerProvider(unauthenticatedAccountServiceProvider), Providers.asDaggerProvider(authenticatedAccountServiceProvider), Providers.asDaggerProvider(countryCodeProvider), Providers.asDaggerProvider(onCreateAccountHandlerProvider), Providers.asDaggerProvider(coroutineDispatchersProvider), Providers.asDaggerProvider(crashLoggerProvider), Providers.asDaggerProvider(gsonProvider));
  }

  /**
   * This method is static, so code that already holds the seven values can build the client
   * without a factory instance. It calls the module singleton directly and returns what Preconditions.checkNotNullFromProvides
   * gives back for that result.
   */
  public static GlobalAccountServiceClient provideGlobalAccountServiceClient$di_release(
      GlobalUnauthenticatedAccountService unauthenticatedAccountService,
      GlobalAuthenticatedAccountService authenticatedAccountService, CountryCode countryCode,
      OnCreateAccountHandler onCreateAccountHandler, CoroutineDispatchers coroutineDispatchers,
      CrashLogger crashLogger, Gson gson) {
    return Preconditions.checkNotNullFromProvides(AuthorizationApiModule.INSTANCE.provideGlobalAccountServiceClient$di_release(unauthenticatedAccountService, authenticatedAccountService, countryCode, onCreateAccountHandler, coroutineDispatchers, crashLogger, gson));
  }

  /**
   * Unlike the javax.inject.Provider overload, this one passes the given providers to the constructor unchanged.
   */
  public static AuthorizationApiModule_ProvideGlobalAccountServiceClient$di_releaseFactory create(
      Provider<GlobalUnauthenticatedAccountService> unauthenticatedAccountServiceProvider,
      Provider<GlobalAuthenticatedAccountService> authenticatedAccountServiceProvider,
      Provider<CountryCode> countryCodeProvider,
      Provider<OnCreateAccountHandler> onCreateAccountHandlerProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<CrashLogger> crashLoggerProvider, Provider<Gson> gsonProvider) {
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
