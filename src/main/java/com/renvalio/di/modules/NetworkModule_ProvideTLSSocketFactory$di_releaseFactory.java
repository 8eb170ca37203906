/*
 * Supplies a Lazy<TlsSocketFactory>: get() obtains a Lazy<X509TrustManager> from its provider and
 * passes it to NetworkModule.provideTLSSocketFactory$di_release, returning the result through
 * Preconditions.checkNotNullFromProvides. The input type matches what the X509 trust manager factory in this package declares as
 * its output.
 */
package com.renvalio.di.modules;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import javax.net.ssl.X509TrustManager;

import network.TlsSocketFactory;

public final class NetworkModule_ProvideTLSSocketFactory$di_releaseFactory implements Factory<Lazy<TlsSocketFactory>> {
  private final NetworkModule module;

  private final Provider<Lazy<X509TrustManager>> trustManagerProvider;

  public NetworkModule_ProvideTLSSocketFactory$di_releaseFactory(NetworkModule module,
      Provider<Lazy<X509TrustManager>> trustManagerProvider) {
    this.module = module;
    this.trustManagerProvider = trustManagerProvider;
  }

  /**
   * The javax.inject.Provider is adapted with Providers.asDaggerProvider to fit the Provider field.
   */
  public static NetworkModule_ProvideTLSSocketFactory$di_releaseFactory create(NetworkModule module,
      javax.inject.Provider<Lazy<X509TrustManager>> trustManagerProvider) {
    return new NetworkModule_ProvideTLSSocketFactory$di_releaseFactory(module, Providers.asDaggerProvider(trustManagerProvider));
  }

  /**
   * The Lazy trust manager is forwarded exactly as received; this class never opens it.
   */
  public static Lazy<TlsSocketFactory> provideTLSSocketFactory$di_release(NetworkModule instance,
      Lazy<X509TrustManager> trustManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideTLSSocketFactory$di_release(trustManager));
  }

  public static NetworkModule_ProvideTLSSocketFactory$di_releaseFactory create(NetworkModule module,
      Provider<Lazy<X509TrustManager>> trustManagerProvider) {
    return new NetworkModule_ProvideTLSSocketFactory$di_releaseFactory(module, trustManagerProvider);
  }

  @Override
  public Lazy<TlsSocketFactory> get() {
    // The trust manager provider is resolved on every call; nothing is stored between calls.
    return provideTLSSocketFactory$di_release(module, trustManagerProvider.get());
  }
}
