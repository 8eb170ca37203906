/*
 * Produces a FirebaseTrackerV2 by handing a FirebaseAnalyticsWrapper and a FirebaseTrackingFeature
 * to AnalyticsModule.providesFirebaseTrackerV2, then passing the result through Preconditions.checkNotNullFromProvides. It takes
 * the same wrapper type as the FirebaseTracker factory plus the feature value, so the module
 * receives both whenever a tracker is requested. get() reads both holders on each call and
 * delegates to the static method. The two create overloads differ only in whether their sources
 * are converted with Providers.asDaggerProvider.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper;
import com.renvalio.analytics.tracker.FirebaseTrackerV2;
import com.renvalio.di.features.FirebaseTrackingFeature;

public final class AnalyticsModule_ProvidesFirebaseTrackerV2Factory implements Factory<FirebaseTrackerV2> {
  private final AnalyticsModule module;

  private final Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider;

  private final Provider<FirebaseTrackingFeature> firebaseTrackingFeatureProvider;

  public AnalyticsModule_ProvidesFirebaseTrackerV2Factory(AnalyticsModule module,
      Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      Provider<FirebaseTrackingFeature> firebaseTrackingFeatureProvider) {
    // The holders are stored unread, so building the factory does no work on the wrapper or the
    // feature.
    this.module = module;
    this.firebaseAnalyticsWrapperProvider = firebaseAnalyticsWrapperProvider;
    this.firebaseTrackingFeatureProvider = firebaseTrackingFeatureProvider;
  }

  @Override
  public FirebaseTrackerV2 get() {
    // The wrapper is read first, then the feature; if the wrapper holder throws, the feature
    // holder is never read.
    return providesFirebaseTrackerV2(module, firebaseAnalyticsWrapperProvider.get(), firebaseTrackingFeatureProvider.get());
  }

  public static AnalyticsModule_ProvidesFirebaseTrackerV2Factory create(AnalyticsModule module,
      javax.inject.Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      javax.inject.Provider<FirebaseTrackingFeature> firebaseTrackingFeatureProvider) {
    return new AnalyticsModule_ProvidesFirebaseTrackerV2Factory(module, Providers.asDaggerProvider(firebaseAnalyticsWrapperProvider), Providers.asDaggerProvider(firebaseTrackingFeatureProvider));
  }

  public static FirebaseTrackerV2 providesFirebaseTrackerV2(AnalyticsModule instance,
      FirebaseAnalyticsWrapper firebaseAnalyticsWrapper,
      FirebaseTrackingFeature firebaseTrackingFeature) {
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseTrackerV2(firebaseAnalyticsWrapper, firebaseTrackingFeature));
  }

  public static AnalyticsModule_ProvidesFirebaseTrackerV2Factory create(AnalyticsModule module,
      Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      Provider<FirebaseTrackingFeature> firebaseTrackingFeatureProvider) {
    return new AnalyticsModule_ProvidesFirebaseTrackerV2Factory(module, firebaseAnalyticsWrapperProvider, firebaseTrackingFeatureProvider);
  }
}
