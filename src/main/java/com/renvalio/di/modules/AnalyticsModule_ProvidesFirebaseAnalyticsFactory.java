/*
 * Produces a FirebaseAnalytics object by handing the Application to
 * AnalyticsModule.providesFirebaseAnalytics and passing the result through Preconditions.checkNotNullFromProvides. Its output type
 * is the one the FirebaseAnalyticsWrapper factory's holder supplies, so it sits at the start of
 * this package's Firebase chain.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsModule_ProvidesFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvidesFirebaseAnalyticsFactory(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Reads the Application holder afresh on every call; nothing is cached here.
    return providesFirebaseAnalytics(module, applicationProvider.get());
  }

  public static AnalyticsModule_ProvidesFirebaseAnalyticsFactory create(AnalyticsModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvidesFirebaseAnalyticsFactory(module, Providers.asDaggerProvider(applicationProvider));
  }

  public static FirebaseAnalytics providesFirebaseAnalytics(AnalyticsModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseAnalytics(application));
  }

  public static AnalyticsModule_ProvidesFirebaseAnalyticsFactory create(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvidesFirebaseAnalyticsFactory(module, applicationProvider);
  }
}
