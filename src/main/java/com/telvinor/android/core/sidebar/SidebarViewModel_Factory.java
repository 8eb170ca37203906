/*
 * Builds SidebarViewModel objects for Dagger through its Factory interface. The constructor and
 * create keep nineteen javax.inject.Provider references. Each get call resolves all of them,
 * passes the first fifteen values to newInstance, which runs the SidebarViewModel constructor, and
 * then hands the last four values to BaseViewModel_MembersInjector on the new object. Apart from
 * these final provider fields the factory holds no state, so get can be called any number of times
 * and each call returns a newly constructed view model.
 */
package com.telvinor.android.core.sidebar;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.commonkotlin.featureflag.FeatureFlagClient;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.country.GetSortedCountries;
import com.telvinor.android.core.country.SetCountry;
import com.telvinor.android.core.legal.usecase.GetLegalInfo;
import com.telvinor.android.core.sidebar.usecase.GetLoyaltyPointsInfo;
import com.telvinor.android.domain.allowance.usecase.GetUserAllowance;
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository;
import com.telvinor.android.domain.analytics.usecase.CommonAnalyticsInteractor;
import com.telvinor.android.domain.country.repository.CountryRepository;
import com.telvinor.android.domain.experiments.usecase.GetStampCardFeature;
import com.telvinor.android.domain.feedback.usecase.GetFeedbackForm;
import com.telvinor.android.domain.paymentmethod.usecase.LoadPaymentMethods;
import com.telvinor.android.domain.user.repository.UserRepository;
import com.telvinor.android.repositories.config.language.LanguageRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SidebarViewModel_Factory implements Factory<SidebarViewModel> {
  /**
   * Each field holds a provider rather than a resolved value, so no dependency is fetched until
   * get runs. The fields from here through clientIdsRepositoryProvider feed the SidebarViewModel
   * constructor in declaration order.
   */
  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  /**
   * Holds a CoroutineContextProvider despite the dispatchers name. newInstance passes it as the
   * third constructor argument.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<GetLoyaltyPointsInfo> getLoyaltyPointsInfoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SetCountry> setCountryProvider;

  private final Provider<LoadPaymentMethods> loadPaymentMethodsProvider;

  private final Provider<GetUserAllowance> getUserAllowanceProvider;

  private final Provider<GetLegalInfo> getLegalInfoProvider;

  /**
   * Supplies GetSortedCountries. The constructor parameter it fills is named sortCountries, not
   * getSortedCountries.
   */
  private final Provider<GetSortedCountries> sortCountriesProvider;

  private final Provider<GetStampCardFeature> getStampCardFeatureProvider;

  private final Provider<GetFeedbackForm> getFeedbackFormProvider;

  private final Provider<FeatureFlagClient> featureFlagClientProvider;

  private final Provider<CommonAnalyticsInteractor> commonAnalyticsInteractorProvider;

  private final Provider<ClientIdsRepository> clientIdsRepositoryProvider;

  /**
   * This field and the next three are never passed to the constructor. get uses them only for the
   * BaseViewModel_MembersInjector calls after the object exists.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider;

  /**
   * Only stores the providers and calls get on none of them, so creating the factory resolves
   * nothing and builds no SidebarViewModel. create forwards its arguments by position, so a new
   * dependency has to be added at the same place in both parameter lists and in the matching
   * assignment here.
   */
  public SidebarViewModel_Factory(Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetLoyaltyPointsInfo> getLoyaltyPointsInfoProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<SetCountry> setCountryProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<GetUserAllowance> getUserAllowanceProvider,
      Provider<GetLegalInfo> getLegalInfoProvider,
      Provider<GetSortedCountries> sortCountriesProvider,
      Provider<GetStampCardFeature> getStampCardFeatureProvider,
      Provider<GetFeedbackForm> getFeedbackFormProvider,
      Provider<FeatureFlagClient> featureFlagClientProvider,
      Provider<CommonAnalyticsInteractor> commonAnalyticsInteractorProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.getLoyaltyPointsInfoProvider = getLoyaltyPointsInfoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.setCountryProvider = setCountryProvider;
    this.loadPaymentMethodsProvider = loadPaymentMethodsProvider;
    this.getUserAllowanceProvider = getUserAllowanceProvider;
    this.getLegalInfoProvider = getLegalInfoProvider;
    this.sortCountriesProvider = sortCountriesProvider;
    this.getStampCardFeatureProvider = getStampCardFeatureProvider;
    this.getFeedbackFormProvider = getFeedbackFormProvider;
    this.featureFlagClientProvider = featureFlagClientProvider;
    this.commonAnalyticsInteractorProvider = commonAnalyticsInteractorProvider;
    this.clientIdsRepositoryProvider = clientIdsRepositoryProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.selectItemAnalyticsRepositoryProvider = selectItemAnalyticsRepositoryProvider;
  }

  /**
   * Fetches every dependency at call time rather than caching it in the factory. Whether two view
   * models share an object therefore depends only on how each provider is bound, not on this
   * class.
   */
  @Override
  public SidebarViewModel get() {
    // Calls Provider.get fifteen times in this argument order before the object exists. If any
    // provider throws, no instance is created and the exception propagates out of get. A null
    // provider passed to the constructor also fails here, with a NullPointerException.
    SidebarViewModel instance = newInstance(countryRepositoryProvider.get(), languageRepositoryProvider.get(), dispatchersProvider.get(), getLoyaltyPointsInfoProvider.get(), userRepositoryProvider.get(), setCountryProvider.get(), loadPaymentMethodsProvider.get(), getUserAllowanceProvider.get(), getLegalInfoProvider.get(), sortCountriesProvider.get(), getStampCardFeatureProvider.get(), getFeedbackFormProvider.get(), featureFlagClientProvider.get(), commonAnalyticsInteractorProvider.get(), clientIdsRepositoryProvider.get());
    // The four BaseViewModel members are injected only after the constructor has returned. As a
    // result, these values are not among the arguments the SidebarViewModel constructor receives,
    // and code running inside it does not get them from this factory.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseViewModel_MembersInjector.injectSelectItemAnalyticsRepository(instance, selectItemAnalyticsRepositoryProvider.get());
    // At this point the object has its fifteen constructor dependencies and all four injected
    // members.
    return instance;
  }

  /**
   * Static entry point that wraps the nineteen providers in a new factory. The providers are
   * stored as they are, so a problem with one of them shows up only when get is later called.
   */
  public static SidebarViewModel_Factory create(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetLoyaltyPointsInfo> getLoyaltyPointsInfoProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<SetCountry> setCountryProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<GetUserAllowance> getUserAllowanceProvider,
      Provider<GetLegalInfo> getLegalInfoProvider,
      Provider<GetSortedCountries> sortCountriesProvider,
      Provider<GetStampCardFeature> getStampCardFeatureProvider,
      Provider<GetFeedbackForm> getFeedbackFormProvider,
      Provider<FeatureFlagClient> featureFlagClientProvider,
      Provider<CommonAnalyticsInteractor> commonAnalyticsInteractorProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider) {
    return new SidebarViewModel_Factory(countryRepositoryProvider, languageRepositoryProvider, dispatchersProvider, getLoyaltyPointsInfoProvider, userRepositoryProvider, setCountryProvider, loadPaymentMethodsProvider, getUserAllowanceProvider, getLegalInfoProvider, sortCountriesProvider, getStampCardFeatureProvider, getFeedbackFormProvider, featureFlagClientProvider, commonAnalyticsInteractorProvider, clientIdsRepositoryProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, selectItemAnalyticsRepositoryProvider);
  }

  /**
   * Builds a SidebarViewModel from values that are already resolved and performs no member
   * injection. An object made here without the four BaseViewModel_MembersInjector calls from get
   * has not received its analytics title manager, screen name manager, tracking manager or select
   * item repository from this class.
   */
  public static SidebarViewModel newInstance(CountryRepository countryRepository,
      LanguageRepository languageRepository, CoroutineContextProvider dispatchers,
      GetLoyaltyPointsInfo getLoyaltyPointsInfo, UserRepository userRepository,
      SetCountry setCountry, LoadPaymentMethods loadPaymentMethods,
      GetUserAllowance getUserAllowance, GetLegalInfo getLegalInfo,
      GetSortedCountries sortCountries, GetStampCardFeature getStampCardFeature,
      GetFeedbackForm getFeedbackForm, FeatureFlagClient featureFlagClient,
      CommonAnalyticsInteractor commonAnalyticsInteractor,
      ClientIdsRepository clientIdsRepository) {
    return new SidebarViewModel(countryRepository, languageRepository, dispatchers, getLoyaltyPointsInfo, userRepository, setCountry, loadPaymentMethods, getUserAllowance, getLegalInfo, sortCountries, getStampCardFeature, getFeedbackForm, featureFlagClient, commonAnalyticsInteractor, clientIdsRepository);
  }
}
