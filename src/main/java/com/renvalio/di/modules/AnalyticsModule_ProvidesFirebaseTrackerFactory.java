/*
 * Produces a FirebaseTracker from a FirebaseAnalyticsWrapper by calling
 * AnalyticsModule.providesFirebaseTracker and returning its result after f_2.e. The constructor
 * stores the module and the holder. get() resolves the holder and delegates to the static method.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper;
import com.renvalio.analytics.trackers.FirebaseTracker;

import rD.a_2;

public final class AnalyticsModule_ProvidesFirebaseTrackerFactory implements c_2<FirebaseTracker> {
  private final AnalyticsModule module;

  private final g_2<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider;

  public AnalyticsModule_ProvidesFirebaseTrackerFactory(AnalyticsModule module,
      g_2<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider) {
    this.module = module;
    this.firebaseAnalyticsWrapperProvider = firebaseAnalyticsWrapperProvider;
  }

  @Override
  public FirebaseTracker get() {
    return providesFirebaseTracker(module, firebaseAnalyticsWrapperProvider.get());
  }

  public static AnalyticsModule_ProvidesFirebaseTrackerFactory create(AnalyticsModule module,
      a_2<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider) {
    // This overload converts its a_2 source with h_2.a, while the other create overload stores a
    // g_2 holder unchanged.
    return new AnalyticsModule_ProvidesFirebaseTrackerFactory(module, h_2.a(firebaseAnalyticsWrapperProvider));
  }

  public static FirebaseTracker providesFirebaseTracker(AnalyticsModule instance,
      FirebaseAnalyticsWrapper firebaseAnalyticsWrapper) {
    // Callable directly with an already-resolved wrapper, which skips the holder entirely.
    return f_2.e(instance.providesFirebaseTracker(firebaseAnalyticsWrapper));
  }

  public static AnalyticsModule_ProvidesFirebaseTrackerFactory create(AnalyticsModule module,
      g_2<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider) {
    return new AnalyticsModule_ProvidesFirebaseTrackerFactory(module, firebaseAnalyticsWrapperProvider);
  }
}
