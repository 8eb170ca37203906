/*
 * Builds an OnCreateAccountHandler from a single AuthenticationRepository by delegating to
 * AuthorizationApiModule.INSTANCE and passing the result through Preconditions.checkNotNullFromProvides. The handler type is one of
 * the seven inputs to the GlobalAccountServiceClient factory in this package, so this factory's
 * output can feed that one.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import accountcreation.OnCreateAccountHandler;

import com.renvalio.authorization.data.AuthenticationRepository;

public final class AuthorizationApiModule_ProvidesOnCreateAccountHandler$di_releaseFactory implements Factory<OnCreateAccountHandler> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public AuthorizationApiModule_ProvidesOnCreateAccountHandler$di_releaseFactory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  public static AuthorizationApiModule_ProvidesOnCreateAccountHandler$di_releaseFactory create(
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    // The single javax.inject.Provider argument is adapted with Providers.asDaggerProvider to fit the Provider field.
    return new AuthorizationApiModule_ProvidesOnCreateAccountHandler$di_releaseFactory(Providers.asDaggerProvider(authenticationRepositoryProvider));
  }

  public static OnCreateAccountHandler providesOnCreateAccountHandler$di_release(
      AuthenticationRepository authenticationRepository) {
    // The static form takes an already resolved AuthenticationRepository. The module method
    // receives that one repository and nothing else.
    return Preconditions.checkNotNullFromProvides(AuthorizationApiModule.INSTANCE.providesOnCreateAccountHandler$di_release(authenticationRepository));
  }

  public static AuthorizationApiModule_ProvidesOnCreateAccountHandler$di_releaseFactory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthorizationApiModule_ProvidesOnCreateAccountHandler$di_releaseFactory(authenticationRepositoryProvider);
  }

  @Override
  public OnCreateAccountHandler get() {
    // The repository provider is read on every call, so each handler is built from whatever the
    // provider returns at that moment.
    return providesOnCreateAccountHandler$di_release(authenticationRepositoryProvider.get());
  }
}
