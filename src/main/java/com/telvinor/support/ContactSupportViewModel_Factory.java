/*
 * Builds ContactSupportViewModel instances from sixteen providers. Twelve supply the constructor
 * arguments, which pass through newInstance. The remaining four supply analytics members that
 * BaseViewModel_MembersInjector sets on the new object after it is built. Every call to get
 * resolves all sixteen providers again and returns a new view model, so the factory itself holds
 * no view model state. create and the constructor are interchangeable ways to make the factory,
 * and newInstance is the construction step that get uses.
 */
package com.telvinor.support;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.partnertype.GetPartnerType;
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository;
import com.telvinor.android.domain.country.repository.CountryRepository;
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository;
import com.telvinor.android.domain.language.usecase.GetLanguage;
import com.telvinor.android.domain.support.chat.usecase.GetLastChatSession;
import com.telvinor.android.domain.support.chat.usecase.UpdateLastChatSession;
import com.telvinor.android.repositories.config.language.LanguageRepository;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetSupportType;
import com.telvinor.android.usecase.IsLoggedIn;
import com.telvinor.support.mapper.CustomerSupportUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps providers rather than resolved objects, so the factory can be made before any dependency
 * exists and each get picks up the values available at that time.
 */
public final class ContactSupportViewModel_Factory implements Factory<ContactSupportViewModel> {
  /**
   * The first twelve providers, down to isLoggedInProvider, feed the constructor in this exact
   * order.
   */
  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  /**
   * The name differs from its CoroutineContextProvider type, but the value it supplies goes to the
   * constructor's third parameter.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<GetSupportType> getSupportTypeProvider;

  private final Provider<GetLastChatSession> getLastChatSessionProvider;

  private final Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

  private final Provider<UpdateLastChatSession> updateLastChatSessionProvider;

  private final Provider<CustomerSupportUiMapper> customerSupportUiMapperProvider;

  private final Provider<GetPartnerType> getPartnerTypeProvider;

  private final Provider<GetLanguage> getLanguageProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<IsLoggedIn> isLoggedInProvider;

  /**
   * These last four are not constructor arguments; get injects them only once the instance exists.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider;

  /**
   * All sixteen parameter types differ, so passing providers in the wrong position fails to
   * compile instead of wiring a wrong dependency. Adding a dependency means changing this
   * constructor and create together, and also newInstance for a constructor argument.
   */
  public ContactSupportViewModel_Factory(Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetSupportType> getSupportTypeProvider,
      Provider<GetLastChatSession> getLastChatSessionProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<UpdateLastChatSession> updateLastChatSessionProvider,
      Provider<CustomerSupportUiMapper> customerSupportUiMapperProvider,
      Provider<GetPartnerType> getPartnerTypeProvider, Provider<GetLanguage> getLanguageProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<IsLoggedIn> isLoggedInProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.getSupportTypeProvider = getSupportTypeProvider;
    this.getLastChatSessionProvider = getLastChatSessionProvider;
    this.getMenuAndRestaurantProvider = getMenuAndRestaurantProvider;
    this.updateLastChatSessionProvider = updateLastChatSessionProvider;
    this.customerSupportUiMapperProvider = customerSupportUiMapperProvider;
    this.getPartnerTypeProvider = getPartnerTypeProvider;
    this.getLanguageProvider = getLanguageProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.isLoggedInProvider = isLoggedInProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.selectItemAnalyticsRepositoryProvider = selectItemAnalyticsRepositoryProvider;
  }

  /**
   * Each provider's get is called once per view model: the constructor providers first, in
   * declaration order, then the four analytics providers. Whether values are shared between view
   * models depends on how each provider is bound.
   */
  @Override
  public ContactSupportViewModel get() {
    // If any provider throws here, no view model is returned and the later providers are never
    // asked.
    ContactSupportViewModel instance = newInstance(countryRepositoryProvider.get(), languageRepositoryProvider.get(), dispatchersProvider.get(), getSupportTypeProvider.get(), getLastChatSessionProvider.get(), getMenuAndRestaurantProvider.get(), updateLastChatSessionProvider.get(), customerSupportUiMapperProvider.get(), getPartnerTypeProvider.get(), getLanguageProvider.get(), featureToggleRepositoryProvider.get(), isLoggedInProvider.get());
    // The analytics members are set after the constructor returns, so code running inside
    // ContactSupportViewModel's constructor sees them still unset by this factory.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // The instance is returned only after all four members are in place, so this path never hands
    // out a partly injected view model.
    BaseViewModel_MembersInjector.injectSelectItemAnalyticsRepository(instance, selectItemAnalyticsRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the same sixteen providers in a new factory; two calls give two
   * independent factories.
   */
  public static ContactSupportViewModel_Factory create(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetSupportType> getSupportTypeProvider,
      Provider<GetLastChatSession> getLastChatSessionProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<UpdateLastChatSession> updateLastChatSessionProvider,
      Provider<CustomerSupportUiMapper> customerSupportUiMapperProvider,
      Provider<GetPartnerType> getPartnerTypeProvider, Provider<GetLanguage> getLanguageProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<IsLoggedIn> isLoggedInProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider) {
    // Argument order here mirrors the constructor parameters one to one.
    return new ContactSupportViewModel_Factory(countryRepositoryProvider, languageRepositoryProvider, dispatchersProvider, getSupportTypeProvider, getLastChatSessionProvider, getMenuAndRestaurantProvider, updateLastChatSessionProvider, customerSupportUiMapperProvider, getPartnerTypeProvider, getLanguageProvider, featureToggleRepositoryProvider, isLoggedInProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, selectItemAnalyticsRepositoryProvider);
  }

  /**
   * Builds from values already resolved and skips the four analytics members. A caller using it
   * outside get must set those itself, for example through the same BaseViewModel_MembersInjector
   * methods.
   */
  public static ContactSupportViewModel newInstance(CountryRepository countryRepository,
      LanguageRepository languageRepository, CoroutineContextProvider dispatchers,
      GetSupportType getSupportType, GetLastChatSession getLastChatSession,
      GetMenuAndRestaurant getMenuAndRestaurant, UpdateLastChatSession updateLastChatSession,
      CustomerSupportUiMapper customerSupportUiMapper, GetPartnerType getPartnerType,
      GetLanguage getLanguage, FeatureToggleRepository featureToggleRepository,
      IsLoggedIn isLoggedIn) {
    // The twelve values are passed by position, so the constructor's parameter order must match
    // the order of the twelve providers in get.
    return new ContactSupportViewModel(countryRepository, languageRepository, dispatchers, getSupportType, getLastChatSession, getMenuAndRestaurant, updateLastChatSession, customerSupportUiMapper, getPartnerType, getLanguage, featureToggleRepository, isLoggedIn);
  }
}
