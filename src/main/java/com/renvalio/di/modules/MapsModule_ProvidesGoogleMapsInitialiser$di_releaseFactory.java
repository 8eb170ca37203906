/*
 * Supplies a GoogleMapsInitialiser by passing a MobileServicesChecker, the Application and
 * coroutine dispatchers to MapsModule.providesGoogleMapsInitialiser$di_release. The module
 * instance and the three providers are captured at construction; get() resolves the providers in
 * that order and calls the module. The object returned is whatever the module builds, so when and
 * whether maps are initialised is decided there, not here.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Application;

import coroutines.CoroutineDispatchers;

import maps.GoogleMapsInitialiser;

import mobileservices.MobileServicesChecker;

public final class MapsModule_ProvidesGoogleMapsInitialiser$di_releaseFactory implements Factory<GoogleMapsInitialiser> {
  private final MapsModule module;

  private final Provider<MobileServicesChecker> mobileServicesCheckerProvider;

  /**
   * The platform Application, passed through to the module; this factory does not touch it.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public MapsModule_ProvidesGoogleMapsInitialiser$di_releaseFactory(MapsModule module,
      Provider<MobileServicesChecker> mobileServicesCheckerProvider,
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.module = module;
    this.mobileServicesCheckerProvider = mobileServicesCheckerProvider;
    this.applicationProvider = applicationProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GoogleMapsInitialiser get() {
    // No result is kept between calls, so each get() asks all three providers again and calls the
    // module again.
    return providesGoogleMapsInitialiser$di_release(module, mobileServicesCheckerProvider.get(), applicationProvider.get(), dispatchersProvider.get());
  }

  public static MapsModule_ProvidesGoogleMapsInitialiser$di_releaseFactory create(MapsModule module,
      javax.inject.Provider<MobileServicesChecker> mobileServicesCheckerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<CoroutineDispatchers> dispatchersProvider) {
    // Wraps each plain javax.inject.Provider via Providers.asDaggerProvider and then uses the main constructor.
    return new MapsModule_ProvidesGoogleMapsInitialiser$di_releaseFactory(module, Providers.asDaggerProvider(mobileServicesCheckerProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(dispatchersProvider));
  }

  public static MapsModule_ProvidesGoogleMapsInitialiser$di_releaseFactory create(MapsModule module,
      Provider<MobileServicesChecker> mobileServicesCheckerProvider,
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new MapsModule_ProvidesGoogleMapsInitialiser$di_releaseFactory(module, mobileServicesCheckerProvider, applicationProvider, dispatchersProvider);
  }

  public static GoogleMapsInitialiser providesGoogleMapsInitialiser$di_release(
      MapsModule instance, MobileServicesChecker mobileServicesChecker, Application application,
      CoroutineDispatchers dispatchers) {
    // Reached from get() and also callable on its own; checkNotNullFromProvides rejects a null
    // from the module.
    return Preconditions.checkNotNullFromProvides(instance.providesGoogleMapsInitialiser$di_release(mobileServicesChecker, application, dispatchers));
  }
}
