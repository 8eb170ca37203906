/*
 * Assembles a FirebaseAnalyticsTool from a FirebaseAnalyticsWrapper and a FirebaseTracker, each
 * obtained through a g_2 holder, by calling AnalyticsModule.providesFirebaseAnalyticsTool. The
 * tracker factory in this package also builds its FirebaseTracker from a FirebaseAnalyticsWrapper.
 * Whether the tool and its tracker share one wrapper instance therefore depends on what the
 * holders return.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import com.renvalio.analytics.analyticstools.FirebaseAnalyticsTool;
import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper;
import com.renvalio.analytics.trackers.FirebaseTracker;

import rD.a_2;

public final class AnalyticsModule_ProvidesFirebaseAnalyticsToolFactory implements c_2<FirebaseAnalyticsTool> {
  private final AnalyticsModule module;

  private final g_2<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider;

  private final g_2<FirebaseTracker> firebaseTrackerProvider;

  public AnalyticsModule_ProvidesFirebaseAnalyticsToolFactory(AnalyticsModule module,
      g_2<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      g_2<FirebaseTracker> firebaseTrackerProvider) {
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
      a_2<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      a_2<FirebaseTracker> firebaseTrackerProvider) {
    // Both a_2 sources go through h_2.a in the same order the constructor expects them.
    return new AnalyticsModule_ProvidesFirebaseAnalyticsToolFactory(module, h_2.a(firebaseAnalyticsWrapperProvider), h_2.a(firebaseTrackerProvider));
  }

  public static FirebaseAnalyticsTool providesFirebaseAnalyticsTool(AnalyticsModule instance,
      FirebaseAnalyticsWrapper firebaseAnalyticsWrapper, FirebaseTracker firebaseTracker) {
    // The module decides how the wrapper and tracker are combined; this method adds only the f_2.e
    // pass over the module's result.
    return f_2.e(instance.providesFirebaseAnalyticsTool(firebaseAnalyticsWrapper, firebaseTracker));
  }

  public static AnalyticsModule_ProvidesFirebaseAnalyticsToolFactory create(
      AnalyticsModule module,
      g_2<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      g_2<FirebaseTracker> firebaseTrackerProvider) {
    return new AnalyticsModule_ProvidesFirebaseAnalyticsToolFactory(module, firebaseAnalyticsWrapperProvider, firebaseTrackerProvider);
  }
}
