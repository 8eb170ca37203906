/*
 * Builds a Downloader from NetworkModule on request: get() reads one OkHttpClient from the stored Provider
 * provider and passes it to provideOkHttp3Downloader$di_release, then returns the module's result
 * through Preconditions.checkNotNullFromProvides.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.squareup.picasso.Downloader;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttp3Downloader$di_releaseFactory implements Factory<Downloader> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideOkHttp3Downloader$di_releaseFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  /**
   * Overload for javax.inject.Provider-typed providers: the provider is passed through Providers.asDaggerProvider, so the constructor
   * always receives a Provider whichever overload is used.
   */
  public static NetworkModule_ProvideOkHttp3Downloader$di_releaseFactory create(
      NetworkModule module, javax.inject.Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideOkHttp3Downloader$di_releaseFactory(module, Providers.asDaggerProvider(clientProvider));
  }

  public static Downloader provideOkHttp3Downloader$di_release(
      NetworkModule instance, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttp3Downloader$di_release(client));
  }

  public static NetworkModule_ProvideOkHttp3Downloader$di_releaseFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideOkHttp3Downloader$di_releaseFactory(module, clientProvider);
  }

  @Override
  public Downloader get() {
    // Each call asks clientProvider again and nothing is cached here, so how often a new client or
    // Downloader appears depends on that provider and the module method.
    return provideOkHttp3Downloader$di_release(module, clientProvider.get());
  }
}
