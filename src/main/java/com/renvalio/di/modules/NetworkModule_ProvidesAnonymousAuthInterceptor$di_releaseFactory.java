/*
 * Creates an AnonymousAuthInterceptor by fetching a ClientTokenProvider from the stored provider
 * and passing it to NetworkModule.providesAnonymousAuthInterceptor$di_release, with the result
 * returned through Preconditions.checkNotNullFromProvides. The input type is the output of the client token provider factory in
 * this package. The produced type is one of the inputs of the auth Retrofit client factory.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import network.AnonymousAuthInterceptor;
import network.ClientTokenProvider;

public final class NetworkModule_ProvidesAnonymousAuthInterceptor$di_releaseFactory implements Factory<AnonymousAuthInterceptor> {
  private final NetworkModule module;

  /**
   * Holds the Provider that yields the ClientTokenProvider, not the token provider itself; get()
   * resolves it each time.
   */
  private final Provider<ClientTokenProvider> clientTokenProvider;

  public NetworkModule_ProvidesAnonymousAuthInterceptor$di_releaseFactory(NetworkModule module,
      Provider<ClientTokenProvider> clientTokenProvider) {
    this.module = module;
    this.clientTokenProvider = clientTokenProvider;
  }

  public static NetworkModule_ProvidesAnonymousAuthInterceptor$di_releaseFactory create(
      NetworkModule module, javax.inject.Provider<ClientTokenProvider> clientTokenProvider) {
    // The javax.inject.Provider overload routes the provider through Providers.asDaggerProvider so it fits the Provider field.
    return new NetworkModule_ProvidesAnonymousAuthInterceptor$di_releaseFactory(module, Providers.asDaggerProvider(clientTokenProvider));
  }

  public static AnonymousAuthInterceptor providesAnonymousAuthInterceptor$di_release(
      NetworkModule instance, ClientTokenProvider clientTokenProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesAnonymousAuthInterceptor$di_release(clientTokenProvider));
  }

  public static NetworkModule_ProvidesAnonymousAuthInterceptor$di_releaseFactory create(
      NetworkModule module, Provider<ClientTokenProvider> clientTokenProvider) {
    return new NetworkModule_ProvidesAnonymousAuthInterceptor$di_releaseFactory(module, clientTokenProvider);
  }

  @Override
  public AnonymousAuthInterceptor get() {
    // No interceptor is kept here, so each call reaches the module again with a freshly resolved
    // ClientTokenProvider.
    return providesAnonymousAuthInterceptor$di_release(module, clientTokenProvider.get());
  }
}
