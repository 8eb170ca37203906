/*
 * Assembles a FirebaseAnalyticsTool from a FirebaseAnalyticsWrapper and a FirebaseTracker, each
 * obtained through a Provider holder, by calling AnalyticsModule.providesFirebaseAnalyticsTool. The
 * tracker factory in this package also builds its FirebaseTracker from a FirebaseAnalyticsWrapper.
 * Whether the tool and its tracker share one wrapper instance therefore depends on what the
 * holders return.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.renvalio.analytics.analyticstools.FirebaseAnalyticsTool;
import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper;
import com.renvalio.analytics.trackers.FirebaseTracker;

public final class AnalyticsModule_ProvidesFirebaseAnalyticsToolFactory implements Factory<FirebaseAnalyticsTool> {
  private final AnalyticsModule module;

  private final Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  public AnalyticsModule_ProvidesFirebaseAnalyticsToolFactory(AnalyticsModule module,
      Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider) {
    this.module = module;
    this.firebaseAnalyticsWrapperProvider = firebaseAnalyticsWrapperProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
  }

  @Override
  public FirebaseAnalyticsTool get() {
    // The wrapper holder is read before the tracker holder, and each call reads both again.
    return providesFirebaseAnalyticsTool(module, firebaseAnalyticsWrapperProvider.get(), firebaseTrackerProvider.get());
  }

  public static AnalyticsModule_ProvidesFirebaseAnalyticsToolFactory create(
      AnalyticsModule module,
      javax.inject.Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      javax.inject.Provider<FirebaseTracker> firebaseTrackerProvider) {
    // Both javax.inject.Provider sources go through Providers.asDaggerProvider in the same order the constructor expects them.
    return new AnalyticsModule_ProvidesFirebaseAnalyticsToolFactory(module, Providers.asDaggerProvider(firebaseAnalyticsWrapperProvider), Providers.asDaggerProvider(firebaseTrackerProvider));
  }

  public static FirebaseAnalyticsTool providesFirebaseAnalyticsTool(AnalyticsModule instance,
      FirebaseAnalyticsWrapper firebaseAnalyticsWrapper, FirebaseTracker firebaseTracker) {
    // The module decides how the wrapper and tracker are combined; this method adds only the Preconditions.checkNotNullFromProvides
    // pass over the module's result.
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseAnalyticsTool(firebaseAnalyticsWrapper, firebaseTracker));
  }

  public static AnalyticsModule_ProvidesFirebaseAnalyticsToolFactory create(
      AnalyticsModule module,
      Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider) {
    return new AnalyticsModule_ProvidesFirebaseAnalyticsToolFactory(module, firebaseAnalyticsWrapperProvider, firebaseTrackerProvider);
  }
}
