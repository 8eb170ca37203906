/*
 * Produces a FirebaseTracker from a FirebaseAnalyticsWrapper by calling
 * AnalyticsModule.providesFirebaseTracker and returning its result after Preconditions.checkNotNullFromProvides. The constructor
 * stores the module and the holder. get() resolves the holder and delegates to the static method.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper;
import com.renvalio.analytics.trackers.FirebaseTracker;

public final class AnalyticsModule_ProvidesFirebaseTrackerFactory implements Factory<FirebaseTracker> {
  private final AnalyticsModule module;

  private final Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider;

  public AnalyticsModule_ProvidesFirebaseTrackerFactory(AnalyticsModule module,
      Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider) {
    this.module = module;
    this.firebaseAnalyticsWrapperProvider = firebaseAnalyticsWrapperProvider;
  }

  @Override
  public FirebaseTracker get() {
    return providesFirebaseTracker(module, firebaseAnalyticsWrapperProvider.get());
  }

  public static AnalyticsModule_ProvidesFirebaseTrackerFactory create(AnalyticsModule module,
      javax.inject.Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider) {
    // This overload converts its javax.inject.Provider source with Providers.asDaggerProvider, while the other create overload stores a
    // Provider holder unchanged.
    return new AnalyticsModule_ProvidesFirebaseTrackerFactory(module, Providers.asDaggerProvider(firebaseAnalyticsWrapperProvider));
  }

  public static FirebaseTracker providesFirebaseTracker(AnalyticsModule instance,
      FirebaseAnalyticsWrapper firebaseAnalyticsWrapper) {
    // Callable directly with an already-resolved wrapper, which skips the holder entirely.
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseTracker(firebaseAnalyticsWrapper));
  }

  public static AnalyticsModule_ProvidesFirebaseTrackerFactory create(AnalyticsModule module,
      Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider) {
    return new AnalyticsModule_ProvidesFirebaseTrackerFactory(module, firebaseAnalyticsWrapperProvider);
  }
}
