/*
 * Supplies Lazy<X509TrustManager> from NetworkModule with no inputs: get() calls
 * provideX509TrustManager$di_release on the stored module and returns the result through Preconditions.checkNotNullFromProvides.
 */
package com.renvalio.di.modules;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.X509TrustManager;

public final class NetworkModule_ProvideX509TrustManager$di_releaseFactory implements Factory<Lazy<X509TrustManager>> {
  private final NetworkModule module;

  public NetworkModule_ProvideX509TrustManager$di_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Only a module is needed, so there is a single create method and no Providers.asDaggerProvider step.
   */
  public static NetworkModule_ProvideX509TrustManager$di_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideX509TrustManager$di_releaseFactory(module);
  }

  public static Lazy<X509TrustManager> provideX509TrustManager$di_release(
      NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideX509TrustManager$di_release());
  }

  @Override
  public Lazy<X509TrustManager> get() {
    return provideX509TrustManager$di_release(module);
  }
}
