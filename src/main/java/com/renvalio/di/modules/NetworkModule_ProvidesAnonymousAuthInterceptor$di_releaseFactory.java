/*
 * Creates an AnonymousAuthInterceptor by fetching a ClientTokenProvider from the stored provider
 * and passing it to NetworkModule.providesAnonymousAuthInterceptor$di_release, with the result
 * returned through f_2.e. The input type is the output of the client token provider factory in
 * this package. The produced type is one of the inputs of the auth Retrofit client factory.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import network.AnonymousAuthInterceptor;
import network.ClientTokenProvider;

import rD.a_2;

public final class NetworkModule_ProvidesAnonymousAuthInterceptor$di_releaseFactory implements c_2<AnonymousAuthInterceptor> {
  private final NetworkModule module;

  /**
   * Holds the g_2 that yields the ClientTokenProvider, not the token provider itself; get()
   * resolves it each time.
   */
  private final g_2<ClientTokenProvider> clientTokenProvider;

  public NetworkModule_ProvidesAnonymousAuthInterceptor$di_releaseFactory(NetworkModule module,
      g_2<ClientTokenProvider> clientTokenProvider) {
    this.module = module;
    this.clientTokenProvider = clientTokenProvider;
  }

  public static NetworkModule_ProvidesAnonymousAuthInterceptor$di_releaseFactory create(
      NetworkModule module, a_2<ClientTokenProvider> clientTokenProvider) {
    // The a_2 overload routes the provider through h_2.a so it fits the g_2 field.
    return new NetworkModule_ProvidesAnonymousAuthInterceptor$di_releaseFactory(module, h_2.a(clientTokenProvider));
  }

  public static AnonymousAuthInterceptor providesAnonymousAuthInterceptor$di_release(
      NetworkModule instance, ClientTokenProvider clientTokenProvider) {
    return f_2.e(instance.providesAnonymousAuthInterceptor$di_release(clientTokenProvider));
  }

  public static NetworkModule_ProvidesAnonymousAuthInterceptor$di_releaseFactory create(
      NetworkModule module, g_2<ClientTokenProvider> clientTokenProvider) {
    return new NetworkModule_ProvidesAnonymousAuthInterceptor$di_releaseFactory(module, clientTokenProvider);
  }

  @Override
  public AnonymousAuthInterceptor get() {
    // No interceptor is kept here, so each call reaches the module again with a freshly resolved
    // ClientTokenProvider.
    return providesAnonymousAuthInterceptor$di_release(module, clientTokenProvider.get());
  }
}
