/*
 * Builds an s_2 from NetworkModule on request: get() reads one OkHttpClient from the stored g_2
 * provider and passes it to provideOkHttp3Downloader$di_release, then returns the module's result
 * through f_2.e.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import com.squareup.picasso.s_2;

import okhttp3.OkHttpClient;

import rD.a_2;

public final class NetworkModule_ProvideOkHttp3Downloader$di_releaseFactory implements c_2<s_2> {
  private final NetworkModule module;

  private final g_2<OkHttpClient> clientProvider;

  public NetworkModule_ProvideOkHttp3Downloader$di_releaseFactory(NetworkModule module,
      g_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  /**
   * Overload for a_2-typed providers: the provider is passed through h_2.a, so the constructor
   * always receives a g_2 whichever overload is used.
   */
  public static NetworkModule_ProvideOkHttp3Downloader$di_releaseFactory create(
      NetworkModule module, a_2<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideOkHttp3Downloader$di_releaseFactory(module, h_2.a(clientProvider));
  }

  public static s_2 provideOkHttp3Downloader$di_release(
      NetworkModule instance, OkHttpClient client) {
    return f_2.e(instance.provideOkHttp3Downloader$di_release(client));
  }

  public static NetworkModule_ProvideOkHttp3Downloader$di_releaseFactory create(NetworkModule module,
      g_2<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideOkHttp3Downloader$di_releaseFactory(module, clientProvider);
  }

  @Override
  public s_2 get() {
    // Each call asks clientProvider again and nothing is cached here, so how often a new client or
    // s_2 appears depends on that provider and the module method.
    return provideOkHttp3Downloader$di_release(module, clientProvider.get());
  }
}
