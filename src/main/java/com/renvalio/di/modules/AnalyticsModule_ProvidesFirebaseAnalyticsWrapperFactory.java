/*
 * Wraps a FirebaseAnalytics instance in a FirebaseAnalyticsWrapper through
 * AnalyticsModule.providesFirebaseAnalyticsWrapper, passing the result through Preconditions.checkNotNullFromProvides. The wrapper
 * is the input type taken by the tracker, tracker V2 and analytics-tool factories in this package.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper;

public final class AnalyticsModule_ProvidesFirebaseAnalyticsWrapperFactory implements Factory<FirebaseAnalyticsWrapper> {
  private final AnalyticsModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AnalyticsModule_ProvidesFirebaseAnalyticsWrapperFactory(AnalyticsModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseAnalyticsWrapper get() {
    // Reads the FirebaseAnalytics holder on every call, so each call asks the module for a wrapper
    // again unless the holder or the module reuses objects.
    return providesFirebaseAnalyticsWrapper(module, firebaseAnalyticsProvider.get());
  }

  public static AnalyticsModule_ProvidesFirebaseAnalyticsWrapperFactory create(
      AnalyticsModule module, javax.inject.Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // The javax.inject.Provider source is converted with Providers.asDaggerProvider, whereas the other overload stores its Provider holder
    // unchanged.
    return new AnalyticsModule_ProvidesFirebaseAnalyticsWrapperFactory(module, Providers.asDaggerProvider(firebaseAnalyticsProvider));
  }

  public static FirebaseAnalyticsWrapper providesFirebaseAnalyticsWrapper(AnalyticsModule instance,
      FirebaseAnalytics firebaseAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseAnalyticsWrapper(firebaseAnalytics));
  }

  public static AnalyticsModule_ProvidesFirebaseAnalyticsWrapperFactory create(
      AnalyticsModule module, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AnalyticsModule_ProvidesFirebaseAnalyticsWrapperFactory(module, firebaseAnalyticsProvider);
  }
}
