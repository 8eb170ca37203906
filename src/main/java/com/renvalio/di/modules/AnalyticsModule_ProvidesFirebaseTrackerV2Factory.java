/*
 * Produces a FirebaseTrackerV2 by handing a FirebaseAnalyticsWrapper and a FirebaseTrackingFeature
 * to AnalyticsModule.providesFirebaseTrackerV2, then passing the result through f_2.e. It takes
 * the same wrapper type as the FirebaseTracker factory plus the feature value, so the module
 * receives both whenever a tracker is requested. get() reads both holders on each call and
 * delegates to the static method. The two create overloads differ only in whether their sources
 * are converted with h_2.a.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper;
import com.renvalio.analytics.tracker.FirebaseTrackerV2;
import com.renvalio.di.features.FirebaseTrackingFeature;

import rD.a_2;

public final class AnalyticsModule_ProvidesFirebaseTrackerV2Factory implements c_2<FirebaseTrackerV2> {
  private final AnalyticsModule module;

  private final g_2<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider;

  private final g_2<FirebaseTrackingFeature> firebaseTrackingFeatureProvider;

  public AnalyticsModule_ProvidesFirebaseTrackerV2Factory(AnalyticsModule module,
      g_2<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      g_2<FirebaseTrackingFeature> firebaseTrackingFeatureProvider) {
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
      a_2<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      a_2<FirebaseTrackingFeature> firebaseTrackingFeatureProvider) {
    return new AnalyticsModule_ProvidesFirebaseTrackerV2Factory(module, h_2.a(firebaseAnalyticsWrapperProvider), h_2.a(firebaseTrackingFeatureProvider));
  }

  public static FirebaseTrackerV2 providesFirebaseTrackerV2(AnalyticsModule instance,
      FirebaseAnalyticsWrapper firebaseAnalyticsWrapper,
      FirebaseTrackingFeature firebaseTrackingFeature) {
    return f_2.e(instance.providesFirebaseTrackerV2(firebaseAnalyticsWrapper, firebaseTrackingFeature));
  }

  public static AnalyticsModule_ProvidesFirebaseTrackerV2Factory create(AnalyticsModule module,
      g_2<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      g_2<FirebaseTrackingFeature> firebaseTrackingFeatureProvider) {
    return new AnalyticsModule_ProvidesFirebaseTrackerV2Factory(module, firebaseAnalyticsWrapperProvider, firebaseTrackingFeatureProvider);
  }
}
