/*
 * Builds an AuthStateProvider from fifteen dependencies, covering account storage, logout,
 * connectivity, the authorization client, tracking, logging, a feature flag, build and component
 * config, a scope, time and token parsing. It hands them all to AuthorizationModule.INSTANCE. Each
 * dependency sits behind its own provider field. get resolves all of them and goes through the
 * static provide method, which wraps the module's result in Preconditions.checkNotNullFromProvides. The constructor, both create
 * overloads, the static method and get all list the fifteen in one fixed order, and that order has
 * to stay identical everywhere.
 */
package com.renvalio.di.modules;

import authtracking.AuthApiTracker;

import tokenparsing.ParseTokenForUserDetailsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import scope.ApplicationScope;

import com.renvalio.authorization.api.featureflags.PreemptiveRefreshTokenFeature;
import com.renvalio.di.config.AppComponentConfig;
import com.renvalio.di.config.JetBuildConfig;

import accounts.AccountStore;

import authlogging.AuthStateProviderLogger;
import authlogging.AuthorizationLogger;

import authorizationclient.AuthorizationServiceClient;

import auth.AuthStateProvider;

import connectivity.ConnectivityChecker;

import crashlogging.CrashLogger;

import coroutines.CoroutineDispatchers;

import logout.LogoutRepository;

import time.TimeProvider;

public final class AuthorizationModule_ProvidesGlobalAuthStateProviderFactory implements Factory<AuthStateProvider> {
  /**
   * The fifteen provider fields are final and set only in the constructor. They are read only
   * inside get, and the factory holds no other state.
   */
  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<LogoutRepository> logoutRepositoryProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<AuthorizationServiceClient> authorizationServiceClientProvider;

  private final Provider<AuthApiTracker> authApiTrackerProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Two separate logger dependencies reach the module: an AuthStateProviderLogger here and an
   * AuthorizationLogger last in the list.
   */
  private final Provider<AuthStateProviderLogger> authStateProviderLoggerProvider;

  private final Provider<PreemptiveRefreshTokenFeature> preemptiveRefreshTokenFeatureProvider;

  private final Provider<JetBuildConfig> jetBuildConfigProvider;

  /**
   * The field is named scopeProvider and supplies an ApplicationScope. The module receives that
   * value as its tenth argument, named scope.
   */
  private final Provider<ApplicationScope> scopeProvider;

  private final Provider<CrashLogger> crashLoggerProvider;

  /**
   * AppComponentConfig also feeds ConfigurationModule_ProvideAppConfigurationFactory in this
   * package. Whether both get the same instance depends on the providers passed in.
   */
  private final Provider<AppComponentConfig> appComponentConfigProvider;

  /**
   * Unlike the other fields, this one has no Provider suffix. It holds a Provider of TimeProvider, not
   * a TimeProvider, and get calls timeProvider.get() to obtain one.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<ParseTokenForUserDetailsUseCase> parseTokenForUserDetailsUseCaseProvider;

  private final Provider<AuthorizationLogger> authorizationLoggerProvider;

  /**
   * All fifteen parameter types differ, so the compiler rejects a swap between any two of them.
   * Adding or removing a dependency still means editing the fields, this constructor, both create
   * overloads, the static method and get together.
   */
  public AuthorizationModule_ProvidesGlobalAuthStateProviderFactory(
      Provider<AccountStore> accountStoreProvider,
      Provider<LogoutRepository> logoutRepositoryProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<AuthorizationServiceClient> authorizationServiceClientProvider,
      Provider<AuthApiTracker> authApiTrackerProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<AuthStateProviderLogger> authStateProviderLoggerProvider,
      Provider<PreemptiveRefreshTokenFeature> preemptiveRefreshTokenFeatureProvider,
      Provider<JetBuildConfig> jetBuildConfigProvider,
      Provider<ApplicationScope> scopeProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<TimeProvider> timeProvider,
      Provider<ParseTokenForUserDetailsUseCase> parseTokenForUserDetailsUseCaseProvider,
      Provider<AuthorizationLogger> authorizationLoggerProvider) {
    // The assignments store each provider as given, with no conversion. The javax.inject.Provider overload of create
    // does its Providers.asDaggerProvider conversion before it reaches this point.
    this.accountStoreProvider = accountStoreProvider;
    this.logoutRepositoryProvider = logoutRepositoryProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.authorizationServiceClientProvider = authorizationServiceClientProvider;
    this.authApiTrackerProvider = authApiTrackerProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.authStateProviderLoggerProvider = authStateProviderLoggerProvider;
    this.preemptiveRefreshTokenFeatureProvider = preemptiveRefreshTokenFeatureProvider;
    this.jetBuildConfigProvider = jetBuildConfigProvider;
    this.scopeProvider = scopeProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.appComponentConfigProvider = appComponentConfigProvider;
    this.timeProvider = timeProvider;
    this.parseTokenForUserDetailsUseCaseProvider = parseTokenForUserDetailsUseCaseProvider;
    this.authorizationLoggerProvider = authorizationLoggerProvider;
  }

  public static AuthorizationModule_ProvidesGlobalAuthStateProviderFactory create(
      javax.inject.Provider<AccountStore> accountStoreProvider,
      javax.inject.Provider<LogoutRepository> logoutRepositoryProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<AuthorizationServiceClient> authorizationServiceClientProvider,
      javax.inject.Provider<AuthApiTracker> authApiTrackerProvider,
      javax.inject.Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      javax.inject.Provider<AuthStateProviderLogger> authStateProviderLoggerProvider,
      javax.inject.Provider<PreemptiveRefreshTokenFeature> preemptiveRefreshTokenFeatureProvider,
      javax.inject.Provider<JetBuildConfig> jetBuildConfigProvider, javax.inject.Provider<ApplicationScope> scopeProvider,
      javax.inject.Provider<CrashLogger> crashLoggerProvider,
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider, javax.inject.Provider<TimeProvider> timeProvider,
      javax.inject.Provider<ParseTokenForUserDetailsUseCase> parseTokenForUserDetailsUseCaseProvider,
      javax.inject.Provider<AuthorizationLogger> authorizationLoggerProvider) {
    // Providers.asDaggerProvider is applied to each of the fifteen javax.inject.Provider arguments one by one, in constructor order from
    // accountStoreProvider to authorizationLoggerProvider. Leaving one out would be a type error,
    // because the constructor takes only Provider.
    return new AuthorizationModule_ProvidesGlobalAuthStateProviderFactory(Providers.asDaggerProvider(accountStoreProvider), Providers.asDaggerProvider(logoutRepositoryProvider), Providers.asDaggerProvider(connectivityCheckerProvider), Providers.asDaggerProvider(authorizationServiceClientProvider), Providers.asDaggerProvider(authApiTrackerProvider), Providers.asDaggerProvider(coroutineDispatchersProvider), Providers.asDaggerProvider(authStateProviderLoggerProvider), Providers.asDaggerProvider(preemptiveRefreshTokenFeatureProvider), Providers.asDaggerProvider(jetBuildConfigProvider), Providers.asDaggerProvider(scopeProvider), Providers.asDaggerProvider(crashLoggerProvider), Providers.asDaggerProvider(appComponentConfigProvider), Providers.asDaggerProvider(timeProvider), Providers.asDaggerProvider(parseTokenForUserDetailsUseCaseProvider), Providers.asDaggerProvider(authorizationLoggerProvider));
  }

  /**
   * This method is static and takes fifteen already resolved values. Callers that hold them can
   * build the state provider without any provider objects.
   */
  public static AuthStateProvider providesGlobalAuthStateProvider(AccountStore accountStore,
      LogoutRepository logoutRepository, ConnectivityChecker connectivityChecker,
      AuthorizationServiceClient authorizationServiceClient, AuthApiTracker authApiTracker,
      CoroutineDispatchers coroutineDispatchers, AuthStateProviderLogger authStateProviderLogger,
      PreemptiveRefreshTokenFeature preemptiveRefreshTokenFeature, JetBuildConfig jetBuildConfig,
      ApplicationScope scope, CrashLogger crashLogger, AppComponentConfig appComponentConfig,
      TimeProvider timeProvider, ParseTokenForUserDetailsUseCase parseTokenForUserDetailsUseCase,
      AuthorizationLogger authorizationLogger) {
    // The module singleton receives the arguments unchanged and in the same order. Its return
    // value goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(AuthorizationModule.INSTANCE.providesGlobalAuthStateProvider(accountStore, logoutRepository, connectivityChecker, authorizationServiceClient, authApiTracker, coroutineDispatchers, authStateProviderLogger, preemptiveRefreshTokenFeature, jetBuildConfig, scope, crashLogger, appComponentConfig, timeProvider, parseTokenForUserDetailsUseCase, authorizationLogger));
  }

  public static AuthorizationModule_ProvidesGlobalAuthStateProviderFactory create(
      Provider<AccountStore> accountStoreProvider,
      Provider<LogoutRepository> logoutRepositoryProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<AuthorizationServiceClient> authorizationServiceClientProvider,
      Provider<AuthApiTracker> authApiTrackerProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<AuthStateProviderLogger> authStateProviderLoggerProvider,
      Provider<PreemptiveRefreshTokenFeature> preemptiveRefreshTokenFeatureProvider,
      Provider<JetBuildConfig> jetBuildConfigProvider,
      Provider<ApplicationScope> scopeProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<TimeProvider> timeProvider,
      Provider<ParseTokenForUserDetailsUseCase> parseTokenForUserDetailsUseCaseProvider,
      Provider<AuthorizationLogger> authorizationLoggerProvider) {
    // This overload passes the fifteen providers straight to the constructor in the declared
    // order.
    return new AuthorizationModule_ProvidesGlobalAuthStateProviderFactory(accountStoreProvider, logoutRepositoryProvider, connectivityCheckerProvider, authorizationServiceClientProvider, authApiTrackerProvider, coroutineDispatchersProvider, authStateProviderLoggerProvider, preemptiveRefreshTokenFeatureProvider, jetBuildConfigProvider, scopeProvider, crashLoggerProvider, appComponentConfigProvider, timeProvider, parseTokenForUserDetailsUseCaseProvider, authorizationLoggerProvider);
  }

  @Override
  public AuthStateProvider get() {
    // Every call resolves all fifteen providers and calls the module again, so this class never
    // returns an earlier AuthStateProvider. Java evaluates the arguments left to right. For
    // example, if jetBuildConfigProvider.get(), the ninth, throws, the first eight providers have
    // already been called, the last six have not, and the module method never runs.
    return providesGlobalAuthStateProvider(accountStoreProvider.get(), logoutRepositoryProvider.get(), connectivityCheckerProvider.get(), authorizationServiceClientProvider.get(), authApiTrackerProvider.get(), coroutineDispatchersProvider.get(), authStateProviderLoggerProvider.get(), preemptiveRefreshTokenFeatureProvider.get(), jetBuildConfigProvider.get(), scopeProvider.get(), crashLoggerProvider.get(), appComponentConfigProvider.get(), timeProvider.get(), parseTokenForUserDetailsUseCaseProvider.get(), authorizationLoggerProvider.get());
  }
}
