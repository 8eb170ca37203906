/*
 * Supplies AssistantDetailViewModel instances for Dagger from eleven dependency providers.
 * create() or the constructor only stores the providers. Each get() then resolves all of them and
 * passes the results to newInstance, which calls the view model's constructor. No instance is
 * cached here, so sharing or reuse of a view model or of any dependency depends entirely on the
 * providers passed in.
 */
package com.telvinor.support.assistant.screen.detail;

import com.telvinor.android.core.helpcenter.GetHelpCenterUrl;
import com.telvinor.android.core.support.usecase.GetZendeskConfiguration;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.android.domain.language.usecase.GetLanguage;
import com.telvinor.android.domain.support.chat.usecase.GetLastChatSession;
import com.telvinor.android.domain.support.chat.usecase.UpdateLastChatSession;
import com.telvinor.android.usecase.GetTokenLegacy;
import com.telvinor.android.usecase.IsLoggedIn;
import com.telvinor.support.assistant.analytics.AssistantAnalyticsInteractor;
import com.telvinor.support.assistant.mapper.AssistantActionUiMapper;
import com.telvinor.support.assistant.screen.detail.mapper.AssistantDetailUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state besides the provider references, so one factory can serve any number of get()
 * calls.
 */
public final class AssistantDetailViewModel_Factory implements Factory<AssistantDetailViewModel> {
  private final Provider<GetCountry> getCountryProvider;

  private final Provider<GetHelpCenterUrl> getHelpCenterUrlProvider;

  private final Provider<GetZendeskConfiguration> getZendeskConfigurationProvider;

  private final Provider<GetLastChatSession> getLastChatSessionProvider;

  private final Provider<UpdateLastChatSession> updateLastChatSessionProvider;

  private final Provider<GetTokenLegacy> getTokenLegacyProvider;

  private final Provider<GetLanguage> getLanguageProvider;

  private final Provider<AssistantAnalyticsInteractor> analyticsInteractorProvider;

  /**
   * The overview factory depends on this same mapper type, and whether the two view models share
   * one mapper instance is decided by the provider bound here.
   */
  private final Provider<AssistantActionUiMapper> actionMapperProvider;

  private final Provider<AssistantDetailUiMapper> uiMapperProvider;

  private final Provider<IsLoggedIn> isLoggedInProvider;

  /**
   * Only stores references. No provider is queried until get(), so building the factory does not
   * construct any use case, mapper or interactor.
   */
  public AssistantDetailViewModel_Factory(Provider<GetCountry> getCountryProvider,
      Provider<GetHelpCenterUrl> getHelpCenterUrlProvider,
      Provider<GetZendeskConfiguration> getZendeskConfigurationProvider,
      Provider<GetLastChatSession> getLastChatSessionProvider,
      Provider<UpdateLastChatSession> updateLastChatSessionProvider,
      Provider<GetTokenLegacy> getTokenLegacyProvider, Provider<GetLanguage> getLanguageProvider,
      Provider<AssistantAnalyticsInteractor> analyticsInteractorProvider,
      Provider<AssistantActionUiMapper> actionMapperProvider,
      Provider<AssistantDetailUiMapper> uiMapperProvider,
      Provider<IsLoggedIn> isLoggedInProvider) {
    this.getCountryProvider = getCountryProvider;
    this.getHelpCenterUrlProvider = getHelpCenterUrlProvider;
    this.getZendeskConfigurationProvider = getZendeskConfigurationProvider;
    this.getLastChatSessionProvider = getLastChatSessionProvider;
    this.updateLastChatSessionProvider = updateLastChatSessionProvider;
    this.getTokenLegacyProvider = getTokenLegacyProvider;
    this.getLanguageProvider = getLanguageProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.actionMapperProvider = actionMapperProvider;
    this.uiMapperProvider = uiMapperProvider;
    this.isLoggedInProvider = isLoggedInProvider;
  }

  @Override
  public AssistantDetailViewModel get() {
    // Queries the providers left to right in constructor parameter order on each call. That order
    // only matters if a provider has side effects. Every call yields a new
    // AssistantDetailViewModel, even when the providers return the same dependency objects.
    return newInstance(getCountryProvider.get(), getHelpCenterUrlProvider.get(), getZendeskConfigurationProvider.get(), getLastChatSessionProvider.get(), updateLastChatSessionProvider.get(), getTokenLegacyProvider.get(), getLanguageProvider.get(), analyticsInteractorProvider.get(), actionMapperProvider.get(), uiMapperProvider.get(), isLoggedInProvider.get());
  }

  public static AssistantDetailViewModel_Factory create(Provider<GetCountry> getCountryProvider,
      Provider<GetHelpCenterUrl> getHelpCenterUrlProvider,
      Provider<GetZendeskConfiguration> getZendeskConfigurationProvider,
      Provider<GetLastChatSession> getLastChatSessionProvider,
      Provider<UpdateLastChatSession> updateLastChatSessionProvider,
      Provider<GetTokenLegacy> getTokenLegacyProvider, Provider<GetLanguage> getLanguageProvider,
      Provider<AssistantAnalyticsInteractor> analyticsInteractorProvider,
      Provider<AssistantActionUiMapper> actionMapperProvider,
      Provider<AssistantDetailUiMapper> uiMapperProvider,
      Provider<IsLoggedIn> isLoggedInProvider) {
    // Static counterpart of the constructor, taking the providers in the same order.
    return new AssistantDetailViewModel_Factory(getCountryProvider, getHelpCenterUrlProvider, getZendeskConfigurationProvider, getLastChatSessionProvider, updateLastChatSessionProvider, getTokenLegacyProvider, getLanguageProvider, analyticsInteractorProvider, actionMapperProvider, uiMapperProvider, isLoggedInProvider);
  }

  /**
   * Lets callers that already hold the eleven dependencies build the view model directly, with no
   * providers involved.
   */
  public static AssistantDetailViewModel newInstance(GetCountry getCountry,
      GetHelpCenterUrl getHelpCenterUrl, GetZendeskConfiguration getZendeskConfiguration,
      GetLastChatSession getLastChatSession, UpdateLastChatSession updateLastChatSession,
      GetTokenLegacy getTokenLegacy, GetLanguage getLanguage,
      AssistantAnalyticsInteractor analyticsInteractor, AssistantActionUiMapper actionMapper,
      AssistantDetailUiMapper uiMapper, IsLoggedIn isLoggedIn) {
    // The eleven parameter types are all different, so if the AssistantDetailViewModel constructor
    // changes its parameter order, this call fails to compile instead of silently swapping
    // arguments.
    return new AssistantDetailViewModel(getCountry, getHelpCenterUrl, getZendeskConfiguration, getLastChatSession, updateLastChatSession, getTokenLegacy, getLanguage, analyticsInteractor, actionMapper, uiMapper, isLoggedIn);
  }
}
