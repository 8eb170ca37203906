/*
 * Builds an AuthStateProvider from fifteen dependencies, covering account storage, logout,
 * connectivity, the authorization client, tracking, logging, a feature flag, build and component
 * config, a scope, time and token parsing. It hands them all to AuthorizationModule.INSTANCE. Each
 * dependency sits behind its own g_2 provider field. get resolves all of them and goes through the
 * static provide method, which wraps the module's result in f_2.e. The constructor, both create
 * overloads, the static method and get all list the fifteen in one fixed order, and that order has
 * to stay identical everywhere.
 */
package com.renvalio.di.modules;

import authtracking.AuthApiTracker;

import tokenparsing.ParseTokenForUserDetailsUseCase;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import scope.ApplicationScope;

import com.renvalio.authorization.api.featureflags.PreemptiveRefreshTokenFeature;
import com.renvalio.di.config.AppComponentConfig;
import com.renvalio.di.config.JetBuildConfig;

import accounts.AccountStore;

import authlogging.AuthStateProviderLogger;
import authlogging.AuthorizationLogger;

import authorize.AuthorizationServiceClient;

import authstate.AuthStateProvider;

import connectivity.ConnectivityChecker;

import crashlogging.CrashLogger;

import dispatchers.CoroutineDispatchers;

import logout.LogoutRepository;

import rD.a_2;

import time.TimeProvider;

public final class AuthorizationModule_ProvidesGlobalAuthStateProviderFactory implements c_2<AuthStateProvider> {
  /**
   * The fifteen provider fields are final and set only in the constructor. They are read only
   * inside get, and the factory holds no other state.
   */
  private final g_2<AccountStore> accountStoreProvider;

  private final g_2<LogoutRepository> logoutRepositoryProvider;

  private final g_2<ConnectivityChecker> connectivityCheckerProvider;

  private final g_2<AuthorizationServiceClient> authorizationServiceClientProvider;

  private final g_2<AuthApiTracker> authApiTrackerProvider;

  private final g_2<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Two separate logger dependencies reach the module: an AuthStateProviderLogger here and an
   * AuthorizationLogger last in the list.
   */
  private final g_2<AuthStateProviderLogger> authStateProviderLoggerProvider;

  private final g_2<PreemptiveRefreshTokenFeature> preemptiveRefreshTokenFeatureProvider;

  private final g_2<JetBuildConfig> jetBuildConfigProvider;

  /**
   * The field is named scopeProvider and supplies an ApplicationScope. The module receives that
   * value as its tenth argument, named scope.
   */
  private final g_2<ApplicationScope> scopeProvider;

  private final g_2<CrashLogger> crashLoggerProvider;

  /**
   * AppComponentConfig also feeds ConfigurationModule_ProvideAppConfigurationFactory in this
   * package. Whether both get the same instance depends on the providers passed in.
   */
  private final g_2<AppComponentConfig> appComponentConfigProvider;

  /**
   * Unlike the other fields, this one has no Provider suffix. It holds a g_2 of TimeProvider, not
   * a TimeProvider, and get calls timeProvider.get() to obtain one.
   */
  private final g_2<TimeProvider> timeProvider;

  private final g_2<ParseTokenForUserDetailsUseCase> parseTokenForUserDetailsUseCaseProvider;

  private final g_2<AuthorizationLogger> authorizationLoggerProvider;

  /**
   * All fifteen parameter types differ, so the compiler rejects a swap between any two of them.
   * Adding or removing a dependency still means editing the fields, this constructor, both create
   * overloads, the static method and get together.
   */
  public AuthorizationModule_ProvidesGlobalAuthStateProviderFactory(
      g_2<AccountStore> accountStoreProvider,
      g_2<LogoutRepository> logoutRepositoryProvider,
      g_2<ConnectivityChecker> connectivityCheckerProvider,
      g_2<AuthorizationServiceClient> authorizationServiceClientProvider,
      g_2<AuthApiTracker> authApiTrackerProvider,
      g_2<CoroutineDispatchers> coroutineDispatchersProvider,
      g_2<AuthStateProviderLogger> authStateProviderLoggerProvider,
      g_2<PreemptiveRefreshTokenFeature> preemptiveRefreshTokenFeatureProvider,
      g_2<JetBuildConfig> jetBuildConfigProvider,
      g_2<ApplicationScope> scopeProvider,
      g_2<CrashLogger> crashLoggerProvider,
      g_2<AppComponentConfig> appComponentConfigProvider,
      g_2<TimeProvider> timeProvider,
      g_2<ParseTokenForUserDetailsUseCase> parseTokenForUserDetailsUseCaseProvider,
      g_2<AuthorizationLogger> authorizationLoggerProvider) {
    // The assignments store each provider as given, with no conversion. The a_2 overload of create
    // does its h_2.a conversion before it reaches this point.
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
      a_2<AccountStore> accountStoreProvider,
      a_2<LogoutRepository> logoutRepositoryProvider,
      a_2<ConnectivityChecker> connectivityCheckerProvider,
      a_2<AuthorizationServiceClient> authorizationServiceClientProvider,
      a_2<AuthApiTracker> authApiTrackerProvider,
      a_2<CoroutineDispatchers> coroutineDispatchersProvider,
      a_2<AuthStateProviderLogger> authStateProviderLoggerProvider,
      a_2<PreemptiveRefreshTokenFeature> preemptiveRefreshTokenFeatureProvider,
      a_2<JetBuildConfig> jetBuildConfigProvider, a_2<ApplicationScope> scopeProvider,
      a_2<CrashLogger> crashLoggerProvider,
      a_2<AppComponentConfig> appComponentConfigProvider, a_2<TimeProvider> timeProvider,
      a_2<ParseTokenForUserDetailsUseCase> parseTokenForUserDetailsUseCaseProvider,
      a_2<AuthorizationLogger> authorizationLoggerProvider) {
    // h_2.a is applied to each of the fifteen a_2 arguments one by one, in constructor order from
    // accountStoreProvider to authorizationLoggerProvider. Leaving one out would be a type error,
    // because the constructor takes only g_2.
    return new AuthorizationModule_ProvidesGlobalAuthStateProviderFactory(h_2.a(accountStoreProvider), h_2.a(logoutRepositoryProvider), h_2.a(connectivityCheckerProvider), h_2.a(authorizationServiceClientProvider), h_2.a(authApiTrackerProvider), h_2.a(coroutineDispatchersProvider), h_2.a(authStateProviderLoggerProvider), h_2.a(preemptiveRefreshTokenFeatureProvider), h_2.a(jetBuildConfigProvider), h_2.a(scopeProvider), h_2.a(crashLoggerProvider), h_2.a(appComponentConfigProvider), h_2.a(timeProvider), h_2.a(parseTokenForUserDetailsUseCaseProvider), h_2.a(authorizationLoggerProvider));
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
    // value goes through f_2.e before it is returned.
    return f_2.e(AuthorizationModule.INSTANCE.providesGlobalAuthStateProvider(accountStore, logoutRepository, connectivityChecker, authorizationServiceClient, authApiTracker, coroutineDispatchers, authStateProviderLogger, preemptiveRefreshTokenFeature, jetBuildConfig, scope, crashLogger, appComponentConfig, timeProvider, parseTokenForUserDetailsUseCase, authorizationLogger));
  }

  public static AuthorizationModule_ProvidesGlobalAuthStateProviderFactory create(
      g_2<AccountStore> accountStoreProvider,
      g_2<LogoutRepository> logoutRepositoryProvider,
      g_2<ConnectivityChecker> connectivityCheckerProvider,
      g_2<AuthorizationServiceClient> authorizationServiceClientProvider,
      g_2<AuthApiTracker> authApiTrackerProvider,
      g_2<CoroutineDispatchers> coroutineDispatchersProvider,
      g_2<AuthStateProviderLogger> authStateProviderLoggerProvider,
      g_2<PreemptiveRefreshTokenFeature> preemptiveRefreshTokenFeatureProvider,
      g_2<JetBuildConfig> jetBuildConfigProvider,
      g_2<ApplicationScope> scopeProvider,
      g_2<CrashLogger> crashLoggerProvider,
      g_2<AppComponentConfig> appComponentConfigProvider,
      g_2<TimeProvider> timeProvider,
      g_2<ParseTokenForUserDetailsUseCase> parseTokenForUserDetailsUseCaseProvider,
      g_2<AuthorizationLogger> authorizationLoggerProvider) {
    // This overload passes the fifteen g_2 providers straight to the constructor in the declared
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
