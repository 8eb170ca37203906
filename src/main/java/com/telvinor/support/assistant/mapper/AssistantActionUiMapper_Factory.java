/*
 * Builds AssistantActionUiMapper instances for Dagger. get() takes a TextProvider and a
 * FeatureToggleRepository from the stored providers and passes them to newInstance, which calls
 * the mapper's constructor. Nothing is cached, so every get() asks both providers again and
 * returns a new mapper.
 */
package com.telvinor.support.assistant.mapper;

import com.telvinor.android.common.TextProvider;
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistantActionUiMapper_Factory implements Factory<AssistantActionUiMapper> {
  private final Provider<TextProvider> textProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  public AssistantActionUiMapper_Factory(Provider<TextProvider> textProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    this.textProvider = textProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
  }

  @Override
  public AssistantActionUiMapper get() {
    return newInstance(textProvider.get(), featureToggleRepositoryProvider.get());
  }

  public static AssistantActionUiMapper_Factory create(Provider<TextProvider> textProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    return new AssistantActionUiMapper_Factory(textProvider, featureToggleRepositoryProvider);
  }

  /**
   * Can be called directly when both dependencies are already at hand, with no providers involved.
   */
  public static AssistantActionUiMapper newInstance(TextProvider textProvider,
      FeatureToggleRepository featureToggleRepository) {
    return new AssistantActionUiMapper(textProvider, featureToggleRepository);
  }
}
