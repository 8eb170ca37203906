/*
 * Wraps a FirebaseAnalytics instance in a FirebaseAnalyticsWrapper through
 * AnalyticsModule.providesFirebaseAnalyticsWrapper, passing the result through f_2.e. The wrapper
 * is the input type taken by the tracker, tracker V2 and analytics-tool factories in this package.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper;

import rD.a_2;

public final class AnalyticsModule_ProvidesFirebaseAnalyticsWrapperFactory implements c_2<FirebaseAnalyticsWrapper> {
  private final AnalyticsModule module;

  private final g_2<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AnalyticsModule_ProvidesFirebaseAnalyticsWrapperFactory(AnalyticsModule module,
      g_2<FirebaseAnalytics> firebaseAnalyticsProvider) {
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
      AnalyticsModule module, a_2<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // The a_2 source is converted with h_2.a, whereas the other overload stores its g_2 holder
    // unchanged.
    return new AnalyticsModule_ProvidesFirebaseAnalyticsWrapperFactory(module, h_2.a(firebaseAnalyticsProvider));
  }

  public static FirebaseAnalyticsWrapper providesFirebaseAnalyticsWrapper(AnalyticsModule instance,
      FirebaseAnalytics firebaseAnalytics) {
    return f_2.e(instance.providesFirebaseAnalyticsWrapper(firebaseAnalytics));
  }

  public static AnalyticsModule_ProvidesFirebaseAnalyticsWrapperFactory create(
      AnalyticsModule module, g_2<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AnalyticsModule_ProvidesFirebaseAnalyticsWrapperFactory(module, firebaseAnalyticsProvider);
  }
}
