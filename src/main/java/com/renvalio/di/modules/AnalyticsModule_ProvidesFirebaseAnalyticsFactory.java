/*
 * Produces a FirebaseAnalytics object by handing the Application to
 * AnalyticsModule.providesFirebaseAnalytics and passing the result through f_2.e. Its output type
 * is the one the FirebaseAnalyticsWrapper factory's holder supplies, so it sits at the start of
 * this package's Firebase chain.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import rD.a_2;

public final class AnalyticsModule_ProvidesFirebaseAnalyticsFactory implements c_2<FirebaseAnalytics> {
  private final AnalyticsModule module;

  private final g_2<Application> applicationProvider;

  public AnalyticsModule_ProvidesFirebaseAnalyticsFactory(AnalyticsModule module,
      g_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Reads the Application holder afresh on every call; nothing is cached here.
    return providesFirebaseAnalytics(module, applicationProvider.get());
  }

  public static AnalyticsModule_ProvidesFirebaseAnalyticsFactory create(AnalyticsModule module,
      a_2<Application> applicationProvider) {
    return new AnalyticsModule_ProvidesFirebaseAnalyticsFactory(module, h_2.a(applicationProvider));
  }

  public static FirebaseAnalytics providesFirebaseAnalytics(AnalyticsModule instance,
      Application application) {
    return f_2.e(instance.providesFirebaseAnalytics(application));
  }

  public static AnalyticsModule_ProvidesFirebaseAnalyticsFactory create(AnalyticsModule module,
      g_2<Application> applicationProvider) {
    return new AnalyticsModule_ProvidesFirebaseAnalyticsFactory(module, applicationProvider);
  }
}
