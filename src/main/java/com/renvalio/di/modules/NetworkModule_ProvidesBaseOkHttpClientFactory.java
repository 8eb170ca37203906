/*
 * Builds the base OkHttpClient through NetworkModule.providesBaseOkHttpClient using eleven inputs:
 * six interceptors, an okhttp3 Cache, a trust manager and a TLS socket factory each held in b_2, a
 * CrashLogger and a JetBuildConfig. Each input is held behind its own g_2 field. get() resolves
 * all eleven in field order, and the static method hands them to the module by position, returning
 * the result through f_2.e. The two b_2 inputs have the types produced by the trust manager and
 * TLS socket factory classes here. The OkHttpClient produced is the type the downloader and auth
 * client factories take.
 */
package com.renvalio.di.modules;

import crashlogging.CrashLogger;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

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

import qw.b_2;

import rD.a_2;

public final class NetworkModule_ProvidesBaseOkHttpClientFactory implements c_2<OkHttpClient> {
  private final NetworkModule module;

  /**
   * The first six providers are interceptors, declared in the same order as the static method's
   * parameters; get() reads them in this order.
   */
  private final g_2<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final g_2<LogstashInterceptor> logstashInterceptorProvider;

  private final g_2<DefaultInterceptor> defaultInterceptorProvider;

  private final g_2<SessionIdHeaderInterceptor> sessionIdHeaderInterceptorProvider;

  private final g_2<UserAgentInterceptor> userAgentInterceptorProvider;

  private final g_2<LogIntoAnalyticsInterceptor> logIntoAnalyticsInterceptorProvider;

  /**
   * The Cache is read like any other input and passed to the module untouched; this class does no
   * check on it.
   */
  private final g_2<Cache> cacheProvider;

  /**
   * trustManagerProvider and tlsSocketFactoryProvider are read independently, and nothing here
   * links the two objects. Any sharing between them has to come from the providers themselves.
   */
  private final g_2<b_2<X509TrustManager>> trustManagerProvider;

  private final g_2<b_2<TlsSocketFactory>> tlsSocketFactoryProvider;

  /**
   * CrashLogger and JetBuildConfig are the last two inputs in every list here, in that order.
   */
  private final g_2<CrashLogger> crashLoggerProvider;

  private final g_2<JetBuildConfig> jetBuildConfigProvider;

  public NetworkModule_ProvidesBaseOkHttpClientFactory(NetworkModule module,
      g_2<HttpLoggingInterceptor> loggingInterceptorProvider,
      g_2<LogstashInterceptor> logstashInterceptorProvider,
      g_2<DefaultInterceptor> defaultInterceptorProvider,
      g_2<SessionIdHeaderInterceptor> sessionIdHeaderInterceptorProvider,
      g_2<UserAgentInterceptor> userAgentInterceptorProvider,
      g_2<LogIntoAnalyticsInterceptor> logIntoAnalyticsInterceptorProvider,
      g_2<Cache> cacheProvider,
      g_2<b_2<X509TrustManager>> trustManagerProvider,
      g_2<b_2<TlsSocketFactory>> tlsSocketFactoryProvider,
      g_2<CrashLogger> crashLoggerProvider,
      g_2<JetBuildConfig> jetBuildConfigProvider) {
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
   * All eleven a_2 providers pass through h_2.a in constructor order, so adding or moving an input
   * means changing this list, the constructor and both other methods together.
   */
  public static NetworkModule_ProvidesBaseOkHttpClientFactory create(NetworkModule module,
      a_2<HttpLoggingInterceptor> loggingInterceptorProvider,
      a_2<LogstashInterceptor> logstashInterceptorProvider,
      a_2<DefaultInterceptor> defaultInterceptorProvider,
      a_2<SessionIdHeaderInterceptor> sessionIdHeaderInterceptorProvider,
      a_2<UserAgentInterceptor> userAgentInterceptorProvider,
      a_2<LogIntoAnalyticsInterceptor> logIntoAnalyticsInterceptorProvider,
      a_2<Cache> cacheProvider,
      a_2<b_2<X509TrustManager>> trustManagerProvider,
      a_2<b_2<TlsSocketFactory>> tlsSocketFactoryProvider,
      a_2<CrashLogger> crashLoggerProvider, a_2<JetBuildConfig> jetBuildConfigProvider) {
    return new NetworkModule_ProvidesBaseOkHttpClientFactory(module, h_2.a(loggingInterceptorProvider), h_2.a(logstashInterceptorProvider), h_2.a(defaultInterceptorProvider), h_2.a(sessionIdHeaderInterceptorProvider), h_2.a(userAgentInterceptorProvider), h_2.a(logIntoAnalyticsInterceptorProvider), h_2.a(cacheProvider), h_2.a(trustManagerProvider), h_2.a(tlsSocketFactoryProvider), h_2.a(crashLoggerProvider), h_2.a(jetBuildConfigProvider));
  }

  /**
   * The two b_2 parameters differ only in type argument, so Java's invariant generics make
   * swapping them a compile error. Apart from that, each value goes to the module in the position
   * it arrives in.
   */
  public static OkHttpClient providesBaseOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, LogstashInterceptor logstashInterceptor,
      DefaultInterceptor defaultInterceptor, SessionIdHeaderInterceptor sessionIdHeaderInterceptor,
      UserAgentInterceptor userAgentInterceptor,
      LogIntoAnalyticsInterceptor logIntoAnalyticsInterceptor, Cache cache,
      b_2<X509TrustManager> trustManager, b_2<TlsSocketFactory> tlsSocketFactory,
      CrashLogger crashLogger, JetBuildConfig jetBuildConfig) {
    return f_2.e(instance.providesBaseOkHttpClient(loggingInterceptor, logstashInterceptor, defaultInterceptor, sessionIdHeaderInterceptor, userAgentInterceptor, logIntoAnalyticsInterceptor, cache, trustManager, tlsSocketFactory, crashLogger, jetBuildConfig));
  }

  /**
   * The g_2 overload keeps the providers as they are, with no h_2.a step.
   */
  public static NetworkModule_ProvidesBaseOkHttpClientFactory create(NetworkModule module,
      g_2<HttpLoggingInterceptor> loggingInterceptorProvider,
      g_2<LogstashInterceptor> logstashInterceptorProvider,
      g_2<DefaultInterceptor> defaultInterceptorProvider,
      g_2<SessionIdHeaderInterceptor> sessionIdHeaderInterceptorProvider,
      g_2<UserAgentInterceptor> userAgentInterceptorProvider,
      g_2<LogIntoAnalyticsInterceptor> logIntoAnalyticsInterceptorProvider,
      g_2<Cache> cacheProvider,
      g_2<b_2<X509TrustManager>> trustManagerProvider,
      g_2<b_2<TlsSocketFactory>> tlsSocketFactoryProvider,
      g_2<CrashLogger> crashLoggerProvider,
      g_2<JetBuildConfig> jetBuildConfigProvider) {
    return new NetworkModule_ProvidesBaseOkHttpClientFactory(module, loggingInterceptorProvider, logstashInterceptorProvider, defaultInterceptorProvider, sessionIdHeaderInterceptorProvider, userAgentInterceptorProvider, logIntoAnalyticsInterceptorProvider, cacheProvider, trustManagerProvider, tlsSocketFactoryProvider, crashLoggerProvider, jetBuildConfigProvider);
  }

  @Override
  public OkHttpClient get() {
    // Every call resolves all eleven providers afresh, left to right, before the module runs. An
    // exception from any provider aborts the build before the later providers are read.
    return providesBaseOkHttpClient(module, loggingInterceptorProvider.get(), logstashInterceptorProvider.get(), defaultInterceptorProvider.get(), sessionIdHeaderInterceptorProvider.get(), userAgentInterceptorProvider.get(), logIntoAnalyticsInterceptorProvider.get(), cacheProvider.get(), trustManagerProvider.get(), tlsSocketFactoryProvider.get(), crashLoggerProvider.get(), jetBuildConfigProvider.get());
  }
}
