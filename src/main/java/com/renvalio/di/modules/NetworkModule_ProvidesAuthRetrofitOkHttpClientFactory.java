/*
 * Produces an Retrofit by feeding a base OkHttpClient, three interceptors, an AnnotatedConverterFactory
 * and an AppConfiguration to NetworkModule.providesAuthRetrofitOkHttpClient. Each dependency sits
 * behind its own provider. get() reads all six in field order, and the static method forwards
 * them by position, returning the module's result through Preconditions.checkNotNullFromProvides. The OkHttpClient,
 * AnonymousAuthInterceptor and AnnotatedConverterFactory inputs have the same types that sibling
 * factories in this package produce.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

import appconfig.AppConfiguration;

import network.AnnotatedConverterFactory;
import network.AnonymousAuthInterceptor;
import network.ConversationNetworkInterceptor;
import network.RestApiHeadersInterceptor;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesAuthRetrofitOkHttpClientFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Supplies an already built OkHttpClient; this class never configures a client itself, it only
   * passes this one to the module.
   */
  private final Provider<OkHttpClient> baseOkHttpClientProvider;

  private final Provider<RestApiHeadersInterceptor> restApiHeadersInterceptorProvider;

  private final Provider<AnonymousAuthInterceptor> anonymousAuthInterceptorProvider;

  private final Provider<ConversationNetworkInterceptor> conversationNetworkInterceptorProvider;

  private final Provider<AnnotatedConverterFactory> annotatedConverterFactoryProvider;

  /**
   * AppConfiguration is the last input in every parameter list and argument list here, and that
   * position must stay aligned with the module method.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  public NetworkModule_ProvidesAuthRetrofitOkHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient> baseOkHttpClientProvider,
      Provider<RestApiHeadersInterceptor> restApiHeadersInterceptorProvider,
      Provider<AnonymousAuthInterceptor> anonymousAuthInterceptorProvider,
      Provider<ConversationNetworkInterceptor> conversationNetworkInterceptorProvider,
      Provider<AnnotatedConverterFactory> annotatedConverterFactoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.baseOkHttpClientProvider = baseOkHttpClientProvider;
    this.restApiHeadersInterceptorProvider = restApiHeadersInterceptorProvider;
    this.anonymousAuthInterceptorProvider = anonymousAuthInterceptorProvider;
    this.conversationNetworkInterceptorProvider = conversationNetworkInterceptorProvider;
    this.annotatedConverterFactoryProvider = annotatedConverterFactoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  /**
   * Each of the six javax.inject.Provider arguments is converted with Providers.asDaggerProvider in the same order as the constructor
   * parameters, so a reorder here must be matched there.
   */
  public static NetworkModule_ProvidesAuthRetrofitOkHttpClientFactory create(NetworkModule module,
      javax.inject.Provider<OkHttpClient> baseOkHttpClientProvider,
      javax.inject.Provider<RestApiHeadersInterceptor> restApiHeadersInterceptorProvider,
      javax.inject.Provider<AnonymousAuthInterceptor> anonymousAuthInterceptorProvider,
      javax.inject.Provider<ConversationNetworkInterceptor> conversationNetworkInterceptorProvider,
      javax.inject.Provider<AnnotatedConverterFactory> annotatedConverterFactoryProvider,
      javax.inject.Provider<AppConfiguration> appConfigurationProvider) {
    return new NetworkModule_ProvidesAuthRetrofitOkHttpClientFactory(module, Providers.asDaggerProvider(baseOkHttpClientProvider), Providers.asDaggerProvider(restApiHeadersInterceptorProvider), Providers.asDaggerProvider(anonymousAuthInterceptorProvider), Providers.asDaggerProvider(conversationNetworkInterceptorProvider), Providers.asDaggerProvider(annotatedConverterFactoryProvider), Providers.asDaggerProvider(appConfigurationProvider));
  }

  /**
   * The six parameter types differ, so most argument-order mistakes fail to compile.
   */
  public static Retrofit providesAuthRetrofitOkHttpClient(NetworkModule instance,
      OkHttpClient baseOkHttpClient, RestApiHeadersInterceptor restApiHeadersInterceptor,
      AnonymousAuthInterceptor anonymousAuthInterceptor,
      ConversationNetworkInterceptor conversationNetworkInterceptor,
      AnnotatedConverterFactory converterFactory, AppConfiguration appConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.providesAuthRetrofitOkHttpClient(baseOkHttpClient, restApiHeadersInterceptor, anonymousAuthInterceptor, conversationNetworkInterceptor, converterFactory, appConfiguration));
  }

  /**
   * The Provider overload stores the providers as given, without Providers.asDaggerProvider.
   */
  public static NetworkModule_ProvidesAuthRetrofitOkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient> baseOkHttpClientProvider,
      Provider<RestApiHeadersInterceptor> restApiHeadersInterceptorProvider,
      Provider<AnonymousAuthInterceptor> anonymousAuthInterceptorProvider,
      Provider<ConversationNetworkInterceptor> conversationNetworkInterceptorProvider,
      Provider<AnnotatedConverterFactory> annotatedConverterFactoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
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
