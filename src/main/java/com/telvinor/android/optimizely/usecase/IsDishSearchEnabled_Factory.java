/*
 * Builds an IsDishSearchEnabled for Dagger by taking a FeatureManager from the stored provider and
 * passing it to the constructor. create wraps a provider, while newInstance takes a FeatureManager
 * that has already been resolved.
 */
package com.telvinor.android.optimizely.usecase;

import com.telvinor.android.optimizely.feature.FeatureManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsDishSearchEnabled_Factory implements Factory<IsDishSearchEnabled> {
  private final Provider<FeatureManager> featureManagerProvider;

  public IsDishSearchEnabled_Factory(Provider<FeatureManager> featureManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * The provider is asked only here, not when the factory is built, and every call constructs a
   * new IsDishSearchEnabled.
   */
  @Override
  public IsDishSearchEnabled get() {
    return newInstance(featureManagerProvider.get());
  }

  public static IsDishSearchEnabled_Factory create(
      Provider<FeatureManager> featureManagerProvider) {
    return new IsDishSearchEnabled_Factory(featureManagerProvider);
  }

  public static IsDishSearchEnabled newInstance(FeatureManager featureManager) {
    return new IsDishSearchEnabled(featureManager);
  }
}
