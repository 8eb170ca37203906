/*
 * Supplies a b_2<TlsSocketFactory>: get() obtains a b_2<X509TrustManager> from its provider and
 * passes it to NetworkModule.provideTLSSocketFactory$di_release, returning the result through
 * f_2.e. The input type matches what the X509 trust manager factory in this package declares as
 * its output.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import javax.net.ssl.X509TrustManager;

import network.TlsSocketFactory;

import qw.b_2;

import rD.a_2;

public final class NetworkModule_ProvideTLSSocketFactory$di_releaseFactory implements c_2<b_2<TlsSocketFactory>> {
  private final NetworkModule module;

  private final g_2<b_2<X509TrustManager>> trustManagerProvider;

  public NetworkModule_ProvideTLSSocketFactory$di_releaseFactory(NetworkModule module,
      g_2<b_2<X509TrustManager>> trustManagerProvider) {
    this.module = module;
    this.trustManagerProvider = trustManagerProvider;
  }

  /**
   * The a_2 provider is adapted with h_2.a to fit the g_2 field.
   */
  public static NetworkModule_ProvideTLSSocketFactory$di_releaseFactory create(NetworkModule module,
      a_2<b_2<X509TrustManager>> trustManagerProvider) {
    return new NetworkModule_ProvideTLSSocketFactory$di_releaseFactory(module, h_2.a(trustManagerProvider));
  }

  /**
   * The b_2 trust manager is forwarded exactly as received; this class never opens it.
   */
  public static b_2<TlsSocketFactory> provideTLSSocketFactory$di_release(NetworkModule instance,
      b_2<X509TrustManager> trustManager) {
    return f_2.e(instance.provideTLSSocketFactory$di_release(trustManager));
  }

  public static NetworkModule_ProvideTLSSocketFactory$di_releaseFactory create(NetworkModule module,
      g_2<b_2<X509TrustManager>> trustManagerProvider) {
    return new NetworkModule_ProvideTLSSocketFactory$di_releaseFactory(module, trustManagerProvider);
  }

  @Override
  public b_2<TlsSocketFactory> get() {
    // The trust manager provider is resolved on every call; nothing is stored between calls.
    return provideTLSSocketFactory$di_release(module, trustManagerProvider.get());
  }
}
