/*
 * Produces an Retrofit by feeding a base OkHttpClient, three interceptors, an AnnotatedConverterFactory
 * and an AppConfiguration to NetworkModule.providesAuthRetrofitOkHttpClient. Each dependency sits
 * behind its own g_2 provider. get() reads all six in field order, and the static method forwards
 * them by position, returning the module's result through f_2.e. The OkHttpClient,
 * AnonymousAuthInterceptor and AnnotatedConverterFactory inputs have the same types that sibling
 * factories in this package produce.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import retrofit2.Retrofit;

import appconfig.AppConfiguration;

import network.AnnotatedConverterFactory;
import network.AnonymousAuthInterceptor;
import network.ConversationNetworkInterceptor;
import network.RestApiHeadersInterceptor;

import okhttp3.OkHttpClient;

import rD.a_2;

public final class NetworkModule_ProvidesAuthRetrofitOkHttpClientFactory implements c_2<Retrofit> {
  private final NetworkModule module;

  /**
   * Supplies an already built OkHttpClient; this class never configures a client itself, it only
   * passes this one to the module.
   */
  private final g_2<OkHttpClient> baseOkHttpClientProvider;

  /**
   * Yields the RestApiHeadersInterceptor, which the static method's parameter list names
   * clientTokenProvider even though its type is the headers interceptor.
   */
  private final g_2<RestApiHeadersInterceptor> restApiHeadersInterceptorProvider;

  private final g_2<AnonymousAuthInterceptor> anonymousAuthInterceptorProvider;

  private final g_2<ConversationNetworkInterceptor> conversationNetworkInterceptorProvider;

  private final g_2<AnnotatedConverterFactory> annotatedConverterFactoryProvider;

  /**
   * AppConfiguration is the last input in every parameter list and argument list here, and that
   * position must stay aligned with the module method.
   */
  private final g_2<AppConfiguration> appConfigurationProvider;

  public NetworkModule_ProvidesAuthRetrofitOkHttpClientFactory(NetworkModule module,
      g_2<OkHttpClient> baseOkHttpClientProvider,
      g_2<RestApiHeadersInterceptor> restApiHeadersInterceptorProvider,
      g_2<AnonymousAuthInterceptor> anonymousAuthInterceptorProvider,
      g_2<ConversationNetworkInterceptor> conversationNetworkInterceptorProvider,
      g_2<AnnotatedConverterFactory> annotatedConverterFactoryProvider,
      g_2<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.baseOkHttpClientProvider = baseOkHttpClientProvider;
    this.restApiHeadersInterceptorProvider = restApiHeadersInterceptorProvider;
    this.anonymousAuthInterceptorProvider = anonymousAuthInterceptorProvider;
    this.conversationNetworkInterceptorProvider = conversationNetworkInterceptorProvider;
    this.annotatedConverterFactoryProvider = annotatedConverterFactoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  /**
   * Each of the six a_2 providers is converted with h_2.a in the same order as the constructor
   * parameters, so a reorder here must be matched there.
   */
  public static NetworkModule_ProvidesAuthRetrofitOkHttpClientFactory create(NetworkModule module,
      a_2<OkHttpClient> baseOkHttpClientProvider,
      a_2<RestApiHeadersInterceptor> restApiHeadersInterceptorProvider,
      a_2<AnonymousAuthInterceptor> anonymousAuthInterceptorProvider,
      a_2<ConversationNetworkInterceptor> conversationNetworkInterceptorProvider,
      a_2<AnnotatedConverterFactory> annotatedConverterFactoryProvider,
      a_2<AppConfiguration> appConfigurationProvider) {
    return new NetworkModule_ProvidesAuthRetrofitOkHttpClientFactory(module, h_2.a(baseOkHttpClientProvider), h_2.a(restApiHeadersInterceptorProvider), h_2.a(anonymousAuthInterceptorProvider), h_2.a(conversationNetworkInterceptorProvider), h_2.a(annotatedConverterFactoryProvider), h_2.a(appConfigurationProvider));
  }

  /**
   * The six parameter types differ, so most argument-order mistakes fail to compile. Names do not
   * protect anything: the RestApiHeadersInterceptor arrives as clientTokenProvider and is still
   * passed in the second position.
   */
  public static Retrofit providesAuthRetrofitOkHttpClient(NetworkModule instance,
      OkHttpClient baseOkHttpClient, RestApiHeadersInterceptor clientTokenProvider,
      AnonymousAuthInterceptor anonymousAuthInterceptor,
      ConversationNetworkInterceptor conversationNetworkInterceptor,
      AnnotatedConverterFactory converterFactory, AppConfiguration appConfiguration) {
    return f_2.e(instance.providesAuthRetrofitOkHttpClient(baseOkHttpClient, clientTokenProvider, anonymousAuthInterceptor, conversationNetworkInterceptor, converterFactory, appConfiguration));
  }

  /**
   * The g_2 overload stores the providers as given, without h_2.a.
   */
  public static NetworkModule_ProvidesAuthRetrofitOkHttpClientFactory create(NetworkModule module,
      g_2<OkHttpClient> baseOkHttpClientProvider,
      g_2<RestApiHeadersInterceptor> restApiHeadersInterceptorProvider,
      g_2<AnonymousAuthInterceptor> anonymousAuthInterceptorProvider,
      g_2<ConversationNetworkInterceptor> conversationNetworkInterceptorProvider,
      g_2<AnnotatedConverterFactory> annotatedConverterFactoryProvider,
      g_2<AppConfiguration> appConfigurationProvider) {
    return new NetworkModule_ProvidesAuthRetrofitOkHttpClientFactory(module, baseOkHttpClientProvider, restApiHeadersInterceptorProvider, anonymousAuthInterceptorProvider, conversationNetworkInterceptorProvider, annotatedConverterFactoryProvider, appConfigurationProvider);
  }

  @Override
  public Retrofit get() {
    // Evaluation order is base client, headers interceptor, anonymous auth interceptor,
    // conversation interceptor, converter factory, then app configuration. If one provider throws,
    // the later ones are not read and the module is not called.
    return providesAuthRetrofitOkHttpClient(module, baseOkHttpClientProvider.get(), restApiHeadersInterceptorProvider.get(), anonymousAuthInterceptorProvider.get(), conversationNetworkInterceptorProvider.get(), annotatedConverterFactoryProvider.get(), appConfigurationProvider.get());
  }
}
