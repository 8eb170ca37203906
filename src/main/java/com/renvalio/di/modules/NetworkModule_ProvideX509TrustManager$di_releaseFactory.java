/*
 * Supplies b_2<X509TrustManager> from NetworkModule with no inputs: get() calls
 * provideX509TrustManager$di_release on the stored module and returns the result through f_2.e.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;

import javax.net.ssl.X509TrustManager;

import qw.b_2;

public final class NetworkModule_ProvideX509TrustManager$di_releaseFactory implements c_2<b_2<X509TrustManager>> {
  private final NetworkModule module;

  public NetworkModule_ProvideX509TrustManager$di_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Only a module is needed, so there is a single create method and no h_2.a step.
   */
  public static NetworkModule_ProvideX509TrustManager$di_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideX509TrustManager$di_releaseFactory(module);
  }

  public static b_2<X509TrustManager> provideX509TrustManager$di_release(
      NetworkModule instance) {
    return f_2.e(instance.provideX509TrustManager$di_release());
  }

  @Override
  public b_2<X509TrustManager> get() {
    return provideX509TrustManager$di_release(module);
  }
}
