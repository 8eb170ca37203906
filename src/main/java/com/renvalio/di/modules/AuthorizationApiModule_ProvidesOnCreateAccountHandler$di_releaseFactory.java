/*
 * Builds an OnCreateAccountHandler from a single AuthenticationServiceClient by delegating to
 * AuthorizationApiModule.INSTANCE and passing the result through f_2.e. The handler type is one of
 * the seven inputs to the GlobalAccountServiceClient factory in this package, so this factory's
 * output can feed that one.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import accountcreation.OnCreateAccountHandler;

import com.renvalio.authorization.data.AuthenticationRepository;

import rD.a_2;

public final class AuthorizationApiModule_ProvidesOnCreateAccountHandler$di_releaseFactory implements c_2<OnCreateAccountHandler> {
  private final g_2<AuthenticationRepository> authenticationServiceClientProvider;

  public AuthorizationApiModule_ProvidesOnCreateAccountHandler$di_releaseFactory(
      g_2<AuthenticationRepository> authenticationServiceClientProvider) {
    this.authenticationServiceClientProvider = authenticationServiceClientProvider;
  }

  public static AuthorizationApiModule_ProvidesOnCreateAccountHandler$di_releaseFactory create(
      a_2<AuthenticationRepository> authenticationServiceClientProvider) {
    // The single a_2 argument is adapted with h_2.a to fit the g_2 field.
    return new AuthorizationApiModule_ProvidesOnCreateAccountHandler$di_releaseFactory(h_2.a(authenticationServiceClientProvider));
  }

  public static OnCreateAccountHandler providesOnCreateAccountHandler$di_release(
      AuthenticationRepository authenticationServiceClient) {
    // The static form takes an already resolved AuthenticationServiceClient. The module method
    // receives that one client and nothing else.
    return f_2.e(AuthorizationApiModule.INSTANCE.providesOnCreateAccountHandler$di_release(authenticationServiceClient));
  }

  public static AuthorizationApiModule_ProvidesOnCreateAccountHandler$di_releaseFactory create(
      g_2<AuthenticationRepository> authenticationServiceClientProvider) {
    return new AuthorizationApiModule_ProvidesOnCreateAccountHandler$di_releaseFactory(authenticationServiceClientProvider);
  }

  @Override
  public OnCreateAccountHandler get() {
    // The client provider is read on every call, so each handler is built from whatever the
    // provider returns at that moment.
    return providesOnCreateAccountHandler$di_release(authenticationServiceClientProvider.get());
  }
}
