/*
 * Supplies AssistantContentService by passing a Retrofit, an OkHttpClient and the
 * TakeawayConfiguration to BffConfigModule.INSTANCE, and turns a null result into an immediate
 * failure instead of returning it.
 */
package com.telvinor.android.bff.di;

import com.telvinor.android.bff.assistant.service.AssistantContentService;
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BffConfigModule_ProvidesAssistantContentServiceFactory implements Factory<AssistantContentService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<TakeawayConfiguration> configurationProvider;

  public BffConfigModule_ProvidesAssistantContentServiceFactory(
      Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<TakeawayConfiguration> configurationProvider) {
    this.retrofitProvider = retrofitProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public AssistantContentService get() {
    // Asks all three providers on every call and caches nothing itself. In DaggerBffComponent this
    // factory is wrapped in SingleCheck, so there it runs once per component.
    return providesAssistantContentService(retrofitProvider.get(), okHttpClientProvider.get(), configurationProvider.get());
  }

  public static BffConfigModule_ProvidesAssistantContentServiceFactory create(
      Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<TakeawayConfiguration> configurationProvider) {
    return new BffConfigModule_ProvidesAssistantContentServiceFactory(retrofitProvider, okHttpClientProvider, configurationProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
  // callers of this method never receive null.
  public static AssistantContentService providesAssistantContentService(Retrofit retrofit,
      OkHttpClient okHttpClient, TakeawayConfiguration configuration) {
    return Preconditions.checkNotNullFromProvides(BffConfigModule.INSTANCE.providesAssistantContentService(retrofit, okHttpClient, configuration));
  }
}
