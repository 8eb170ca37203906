/*
 * Builds the base OkHttpClient through NetworkModule.providesBaseOkHttpClient using eleven inputs:
 * six interceptors, an okhttp3 Cache, a trust manager and a TLS socket factory each held in Lazy, a
 * CrashLogger and a JetBuildConfig. Each input is held behind its own Provider field. get() resolves
 * all eleven in field order, and the static method hands them to the module by position, returning
 * the result through Preconditions.checkNotNullFromProvides. The two Lazy inputs have the types produced by the trust manager and
 * TLS socket factory classes here. The OkHttpClient produced is the type the downloader and auth
 * client factories take.
 */
package com.renvalio.di.modules;

import crashlogging.CrashLogger;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.renvalio.analytics.network.SessionIdHeaderInterceptor;
import com.renvalio.di.config.JetBuildConfig;

import javax.net.ssl.X509TrustManager;

import network.DefaultInterceptor;
import network.LogIntoAnalyticsInterceptor;
import network.LogstashInterceptor;
import network.TlsSocketFactory;
import network.UserAgentInterceptor;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvidesBaseOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * The first six providers are interceptors, declared in the same order as the static method's
   * parameters; get() reads them in this order.
   */
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<LogstashInterceptor> logstashInterceptorProvider;

  private final Provider<DefaultInterceptor> defaultInterceptorProvider;

  private final Provider<SessionIdHeaderInterceptor> sessionIdHeaderInterceptorProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<LogIntoAnalyticsInterceptor> logIntoAnalyticsInterceptorProvider;

  /**
   * The Cache is read like any other input and passed to the module untouched; this class does no
   * check on it.
   */
  private final Provider<Cache> cacheProvider;

  /**
   * trustManagerProvider and tlsSocketFactoryProvider are read independently, and nothing here
   * links the two objects. Any sharing between them has to come from the providers themselves.
   */
  private final Provider<Lazy<X509TrustManager>> trustManagerProvider;

  private final Provider<Lazy<TlsSocketFactory>> tlsSocketFactoryProvider;

  /**
   * CrashLogger and JetBuildConfig are the last two inputs in every list here, in that order.
   */
  private final Provider<CrashLogger> crashLoggerProvider;

  private final Provider<JetBuildConfig> jetBuildConfigProvider;

  public NetworkModule_ProvidesBaseOkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<LogstashInterceptor> logstashInterceptorProvider,
      Provider<DefaultInterceptor> defaultInterceptorProvider,
      Provider<SessionIdHeaderInterceptor> sessionIdHeaderInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<LogIntoAnalyticsInterceptor> logIntoAnalyticsInterceptorProvider,
      Provider<Cache> cacheProvider,
      Provider<Lazy<X509TrustManager>> trustManagerProvider,
      Provider<Lazy<TlsSocketFactory>> tlsSocketFactoryProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<JetBuildConfig> jetBuildConfigProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.logstashInterceptorProvider = logstashInterceptorProvider;
    this.defaultInterceptorProvider = defaultInterceptorProvider;
    this.sessionIdHeaderInterceptorProvider = sessionIdHeaderInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.logIntoAnalyticsInterceptorProvider = logIntoAnalyticsInterceptorProvider;
    this.cacheProvider = cacheProvider;
    this.trustManagerProvider = trustManagerProvider;
    this.tlsSocketFactoryProvider = tlsSocketFactoryProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.jetBuildConfigProvider = jetBuildConfigProvider;
  }

  /**
   * All eleven javax.inject.Provider arguments pass through Providers.asDaggerProvider in constructor order, so adding or moving an input
   * means changing this list, the constructor and both other methods together.
   */
  public static NetworkModule_ProvidesBaseOkHttpClientFactory create(NetworkModule module,
      javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      javax.inject.Provider<LogstashInterceptor> logstashInterceptorProvider,
      javax.inject.Provider<DefaultInterceptor> defaultInterceptorProvider,
      javax.inject.Provider<SessionIdHeaderInterceptor> sessionIdHeaderInterceptorProvider,
      javax.inject.Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      javax.inject.Provider<LogIntoAnalyticsInterceptor> logIntoAnalyticsInterceptorProvider,
      javax.inject.Provider<Cache> cacheProvider,
      javax.inject.Provider<Lazy<X509TrustManager>> trustManagerProvider,
      javax.inject.Provider<Lazy<TlsSocketFactory>> tlsSocketFactoryProvider,
      javax.inject.Provider<CrashLogger> crashLoggerProvider, javax.inject.Provider<JetBuildConfig> jetBuildConfigProvider) {
    return new NetworkModule_ProvidesBaseOkHttpClientFactory(module, Providers.asDaggerProvider(loggingInterceptorProvider), Providers.asDaggerProvider(logstashInterceptorProvider), Providers.asDaggerProvider(defaultInterceptorProvider), Providers.asDaggerProvider(sessionIdHeaderInterceptorProvider), Providers.asDaggerProvider(userAgentInterceptorProvider), Providers.asDaggerProvider(logIntoAnalyticsInterceptorProvider), Providers.asDaggerProvider(cacheProvider), Providers.asDaggerProvider(trustManagerProvider), Providers.asDaggerProvider(tlsSocketFactoryProvider), Providers.asDaggerProvider(crashLoggerProvider), Providers.asDaggerProvider(jetBuildConfigProvider));
  }

  /**
   * The two Lazy parameters differ only in type argument, so Java's invariant generics make
   * swapping them a compile error. Apart from that, each value goes to the module in the position
   * it arrives in.
   */
  public static OkHttpClient providesBaseOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, LogstashInterceptor logstashInterceptor,
      DefaultInterceptor defaultInterceptor, SessionIdHeaderInterceptor sessionIdHeaderInterceptor,
      UserAgentInterceptor userAgentInterceptor,
      LogIntoAnalyticsInterceptor logIntoAnalyticsInterceptor, Cache cache,
      Lazy<X509TrustManager> trustManager, Lazy<TlsSocketFactory> tlsSocketFactory,
      CrashLogger crashLogger, JetBuildConfig jetBuildConfig) {
    return Preconditions.checkNotNullFromProvides(instance.providesBaseOkHttpClient(loggingInterceptor, logstashInterceptor, defaultInterceptor, sessionIdHeaderInterceptor, userAgentInterceptor, logIntoAnalyticsInterceptor, cache, trustManager, tlsSocketFactory, crashLogger, jetBuildConfig));
  }

  /**
   * The Provider overload keeps the providers as they are, with no Providers.asDaggerProvider step.
   */
  public static NetworkModule_ProvidesBaseOkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<LogstashInterceptor> logstashInterceptorProvider,
      Provider<DefaultInterceptor> defaultInterceptorProvider,
      Provider<SessionIdHeaderInterceptor> sessionIdHeaderInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<LogIntoAnalyticsInterceptor> logIntoAnalyticsInterceptorProvider,
      Provider<Cache> cacheProvider,
      Provider<Lazy<X509TrustManager>> trustManagerProvider,
      Provider<Lazy<TlsSocketFactory>> tlsSocketFactoryProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<JetBuildConfig> jetBuildConfigProvider) {
    return new NetworkModule_ProvidesBaseOkHttpClientFactory(module, loggingInterceptorProvider, logstashInterceptorProvider, defaultInterceptorProvider, sessionIdHeaderInterceptorProvider, userAgentInterceptorProvider, logIntoAnalyticsInterceptorProvider, cacheProvider, trustManagerProvider, tlsSocketFactoryProvider, crashLoggerProvider, jetBuildConfigProvider);
  }

  @Override
  public OkHttpClient get() {
    // Every call resolves all eleven providers afresh, left to right, before the module runs. An
    // exception from any provider aborts the build before the later providers are read.
    return providesBaseOkHttpClient(module, loggingInterceptorProvider.get(), logstashInterceptorProvider.get(), defaultInterceptorProvider.get(), sessionIdHeaderInterceptorProvider.get(), userAgentInterceptorProvider.get(), logIntoAnalyticsInterceptorProvider.get(), cacheProvider.get(), trustManagerProvider.get(), tlsSocketFactoryProvider.get(), crashLoggerProvider.get(), jetBuildConfigProvider.get());
  }
}
