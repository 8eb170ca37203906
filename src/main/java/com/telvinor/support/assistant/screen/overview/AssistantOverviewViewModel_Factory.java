/*
 * Supplies AssistantOverviewViewModel instances for Dagger from twelve dependency providers.
 * Compared with the detail factory, it adds GetAssistantContent and FeatureToggleRepository and
 * has no GetTokenLegacy. create() or the constructor stores the providers. Each get() resolves all
 * of them and hands the results to newInstance, which calls the view model's constructor. Nothing
 * is cached, so each get() returns a new view model built from whatever the providers return at
 * that moment.
 */
package com.telvinor.support.assistant.screen.overview;

import com.telvinor.android.core.helpcenter.GetHelpCenterUrl;
import com.telvinor.android.core.support.usecase.GetZendeskConfiguration;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository;
import com.telvinor.android.domain.language.usecase.GetLanguage;
import com.telvinor.android.domain.support.chat.usecase.GetLastChatSession;
import com.telvinor.android.domain.support.chat.usecase.UpdateLastChatSession;
import com.telvinor.android.usecase.GetAssistantContent;
import com.telvinor.android.usecase.IsLoggedIn;
import com.telvinor.support.assistant.analytics.AssistantAnalyticsInteractor;
import com.telvinor.support.assistant.mapper.AssistantActionUiMapper;
import com.telvinor.support.assistant.screen.overview.mapper.AssistantOverviewUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps nothing but the twelve provider references, so repeated get() calls do not share state
 * through this object.
 */
public final class AssistantOverviewViewModel_Factory implements Factory<AssistantOverviewViewModel> {
  private final Provider<GetCountry> getCountryProvider;

  private final Provider<GetAssistantContent> getAssistantContentProvider;

  private final Provider<GetHelpCenterUrl> getHelpCenterUrlProvider;

  private final Provider<GetLastChatSession> getLastChatSessionProvider;

  private final Provider<UpdateLastChatSession> updateLastChatSessionProvider;

  private final Provider<GetZendeskConfiguration> getZendeskConfigurationProvider;

  private final Provider<GetLanguage> getLanguageProvider;

  private final Provider<AssistantAnalyticsInteractor> analyticsInteractorProvider;

  /**
   * In this class uiMapperProvider comes before actionMapperProvider, which is the reverse of the
   * detail factory, so copying argument lists between the two factories needs care.
   */
  private final Provider<AssistantOverviewUiMapper> uiMapperProvider;

  private final Provider<AssistantActionUiMapper> actionMapperProvider;

  /**
   * The same repository type is also injected into AssistantActionUiMapper by its factory, so the
   * view model and its action mapper may read feature toggles from one object or from two,
   * depending on the binding.
   */
  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<IsLoggedIn> isLoggedInProvider;

  /**
   * Only assigns fields. No dependency is created until get() runs.
   */
  public AssistantOverviewViewModel_Factory(Provider<GetCountry> getCountryProvider,
      Provider<GetAssistantContent> getAssistantContentProvider,
      Provider<GetHelpCenterUrl> getHelpCenterUrlProvider,
      Provider<GetLastChatSession> getLastChatSessionProvider,
      Provider<UpdateLastChatSession> updateLastChatSessionProvider,
      Provider<GetZendeskConfiguration> getZendeskConfigurationProvider,
      Provider<GetLanguage> getLanguageProvider,
      Provider<AssistantAnalyticsInteractor> analyticsInteractorProvider,
      Provider<AssistantOverviewUiMapper> uiMapperProvider,
      Provider<AssistantActionUiMapper> actionMapperProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<IsLoggedIn> isLoggedInProvider) {
    this.getCountryProvider = getCountryProvider;
    this.getAssistantContentProvider = getAssistantContentProvider;
    this.getHelpCenterUrlProvider = getHelpCenterUrlProvider;
    this.getLastChatSessionProvider = getLastChatSessionProvider;
    this.updateLastChatSessionProvider = updateLastChatSessionProvider;
    this.getZendeskConfigurationProvider = getZendeskConfigurationProvider;
    this.getLanguageProvider = getLanguageProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.uiMapperProvider = uiMapperProvider;
    this.actionMapperProvider = actionMapperProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.isLoggedInProvider = isLoggedInProvider;
  }

  @Override
  public AssistantOverviewViewModel get() {
    // Resolves the twelve providers left to right in constructor parameter order. That order is
    // only relevant when a provider has side effects, such as creating a dependency the first time
    // it is asked.
    return newInstance(getCountryProvider.get(), getAssistantContentProvider.get(), getHelpCenterUrlProvider.get(), getLastChatSessionProvider.get(), updateLastChatSessionProvider.get(), getZendeskConfigurationProvider.get(), getLanguageProvider.get(), analyticsInteractorProvider.get(), uiMapperProvider.get(), actionMapperProvider.get(), featureToggleRepositoryProvider.get(), isLoggedInProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order.
   */
  public static AssistantOverviewViewModel_Factory create(Provider<GetCountry> getCountryProvider,
      Provider<GetAssistantContent> getAssistantContentProvider,
      Provider<GetHelpCenterUrl> getHelpCenterUrlProvider,
      Provider<GetLastChatSession> getLastChatSessionProvider,
      Provider<UpdateLastChatSession> updateLastChatSessionProvider,
      Provider<GetZendeskConfiguration> getZendeskConfigurationProvider,
      Provider<GetLanguage> getLanguageProvider,
      Provider<AssistantAnalyticsInteractor> analyticsInteractorProvider,
      Provider<AssistantOverviewUiMapper> uiMapperProvider,
      Provider<AssistantActionUiMapper> actionMapperProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<IsLoggedIn> isLoggedInProvider) {
    return new AssistantOverviewViewModel_Factory(getCountryProvider, getAssistantContentProvider, getHelpCenterUrlProvider, getLastChatSessionProvider, updateLastChatSessionProvider, getZendeskConfigurationProvider, getLanguageProvider, analyticsInteractorProvider, uiMapperProvider, actionMapperProvider, featureToggleRepositoryProvider, isLoggedInProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, bypassing the
   * providers.
   */
  public static AssistantOverviewViewModel newInstance(GetCountry getCountry,
      GetAssistantContent getAssistantContent, GetHelpCenterUrl getHelpCenterUrl,
      GetLastChatSession getLastChatSession, UpdateLastChatSession updateLastChatSession,
      GetZendeskConfiguration getZendeskConfiguration, GetLanguage getLanguage,
      AssistantAnalyticsInteractor analyticsInteractor, AssistantOverviewUiMapper uiMapper,
      AssistantActionUiMapper actionMapper, FeatureToggleRepository featureToggleRepository,
      IsLoggedIn isLoggedIn) {
    // All twelve parameter types differ, so a reordered AssistantOverviewViewModel constructor
    // breaks compilation here instead of silently passing a dependency into the wrong parameter.
    return new AssistantOverviewViewModel(getCountry, getAssistantContent, getHelpCenterUrl, getLastChatSession, updateLastChatSession, getZendeskConfiguration, getLanguage, analyticsInteractor, uiMapper, actionMapper, featureToggleRepository, isLoggedIn);
  }
}
