/*
 * Builds RestaurantListViewModel objects for Dagger by resolving thirty-five javax.inject.Provider
 * dependencies. Calling get() first pulls thirty-one values from their providers and passes them
 * to the view model's constructor through newInstance. It then pulls the last four values and sets
 * them on the new object through BaseViewModel_MembersInjector. The create method and the public
 * constructor only store providers; no dependency is resolved until get() runs. Because the
 * factory keeps no per-call state, one factory can produce any number of view models.
 */
package com.telvinor.android.core.restaurantlist;

import com.telvinor.android.analytics.AnalyticsListScrollDepthMapper;
import com.telvinor.android.analytics.AnalyticsOrderModeMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.restaurantlist.analytics.SelectRestaurantItemEventParamsMapper;
import com.telvinor.android.core.restaurantlist.uimapper.RestaurantListUiMapper;
import com.telvinor.android.core.restaurantlist.usecase.GetRestaurantList;
import com.telvinor.android.core.time.GetServerTime;
import com.telvinor.android.domain.analytics.respository.OneAppAnalyticsRepository;
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository;
import com.telvinor.android.domain.basket.repository.BasketRepository;
import com.telvinor.android.domain.country.repository.CountryRepository;
import com.telvinor.android.domain.cpc.usecase.ClearUserSession;
import com.telvinor.android.domain.cpc.usecase.GenerateUserSession;
import com.telvinor.android.domain.cpc.usecase.SendCostPerClick;
import com.telvinor.android.domain.experiments.usecase.ActivateAToAExperiment;
import com.telvinor.android.domain.paymentmethod.usecase.LoadPaymentMethods;
import com.telvinor.android.domain.restaurant.usecase.SetSelectedRestaurant;
import com.telvinor.android.domain.restaurantlist.usecase.GetRestaurantListDeepLinkV2Enabled;
import com.telvinor.android.domain.selectedlocation.usecase.GetSelectedLocation;
import com.telvinor.android.optimizely.usecase.IsLimitNumberOfRatingsEnabled;
import com.telvinor.android.optimizely.usecase.IsOmnibusEnabled;
import com.telvinor.android.repositories.addresses.AddressFormatter;
import com.telvinor.android.repositories.config.language.LanguageRepository;
import com.telvinor.android.repositories.favorite.FavoriteRepository;
import com.telvinor.android.repositories.leanplum.InboxRepository;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.usecase.GetOrderFlow;
import com.telvinor.android.usecase.GetReverseGeocodeResult;
import com.telvinor.android.usecase.ReloadInbox;
import com.telvinor.android.usecase.SetDynamicDeliveryDetails;
import com.telvinor.android.usecase.SetOrderModeAndOrderFlow;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, so the graph gets a view model by calling get() and never
 * calls the view model's constructor itself. Each get() call runs the whole
 * constructor-plus-injection sequence again. Whether two view models share a dependency object
 * depends only on what the individual provider returns.
 */
public final class RestaurantListViewModel_Factory implements Factory<RestaurantListViewModel> {
  /**
   * The first thirty-one provider fields, from this one through clientIdsRepositoryProvider, feed
   * constructor parameters in declaration order. The last four feed member injection after
   * construction.
   */
  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  /**
   * Supplies the CoroutineContextProvider that newInstance receives as its dispatchers parameter.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<LocationHistoryRepository> historyRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<GetRestaurantList> getRestaurantListProvider;

  private final Provider<AddressFormatter> formatAddressProvider;

  private final Provider<GetSelectedLocation> getSelectedLocationProvider;

  private final Provider<SetOrderModeAndOrderFlow> setOrderModeAndOrderFlowProvider;

  private final Provider<LoadPaymentMethods> loadPaymentMethodsProvider;

  private final Provider<GetOrderFlow> getOrderFlowProvider;

  private final Provider<GetReverseGeocodeResult> getReverseGeocodeResultProvider;

  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<ReloadInbox> reloadInboxProvider;

  private final Provider<AnalyticsOrderModeMapper> analyticsOrderModeMapperProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<AnalyticsListScrollDepthMapper> analyticsListScrollDepthMapperProvider;

  private final Provider<ActivateAToAExperiment> activateAToAExperimentProvider;

  private final Provider<SelectRestaurantItemEventParamsMapper> selectItemEventParamsMapperProvider;

  private final Provider<IsOmnibusEnabled> omnibusEnabledProvider;

  /**
   * Yields the IsLimitNumberOfRatingsEnabled use case, which reaches the view model's constructor
   * as its limitNumberOfRankingsEnabled argument.
   */
  private final Provider<IsLimitNumberOfRatingsEnabled> limitNumberOfRankingsEnabledProvider;

  private final Provider<SetDynamicDeliveryDetails> setDynamicDeliveryDetailsProvider;

  private final Provider<SetSelectedRestaurant> setSelectedRestaurantProvider;

  private final Provider<RestaurantListUiMapper> restaurantListUiMapperProvider;

  private final Provider<GenerateUserSession> generateUserSessionProvider;

  private final Provider<ClearUserSession> clearUserSessionProvider;

  private final Provider<SendCostPerClick> sendCostPerClickProvider;

  private final Provider<GetServerTime> getServerTimeProvider;

  private final Provider<OneAppAnalyticsRepository> oneAppAnalyticsRepositoryProvider;

  /**
   * Last but two of the constructor-bound providers. Only clientIdsRepositoryProvider follows it
   * in the newInstance argument list.
   */
  private final Provider<GetRestaurantListDeepLinkV2Enabled> getRestaurantListDeepLinkV2EnabledProvider;

  private final Provider<ClientIdsRepository> clientIdsRepositoryProvider;

  /**
   * This field and the three after it are not constructor arguments. get() resolves them after the
   * view model exists and hands them to BaseViewModel_MembersInjector.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Last provider, and the last dependency applied in get(). Its value is set only after the other
   * three member injections succeed.
   */
  private final Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider;

  /**
   * Only stores the thirty-five providers and calls none of them, so building the factory triggers
   * no dependency creation. A null provider is not rejected here. It would surface as a
   * NullPointerException the first time get() dereferences it.
   */
  public RestaurantListViewModel_Factory(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<LocationHistoryRepository> historyRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<GetRestaurantList> getRestaurantListProvider,
      Provider<AddressFormatter> formatAddressProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider,
      Provider<SetOrderModeAndOrderFlow> setOrderModeAndOrderFlowProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<GetOrderFlow> getOrderFlowProvider,
      Provider<GetReverseGeocodeResult> getReverseGeocodeResultProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<ReloadInbox> reloadInboxProvider,
      Provider<AnalyticsOrderModeMapper> analyticsOrderModeMapperProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<AnalyticsListScrollDepthMapper> analyticsListScrollDepthMapperProvider,
      Provider<ActivateAToAExperiment> activateAToAExperimentProvider,
      Provider<SelectRestaurantItemEventParamsMapper> selectItemEventParamsMapperProvider,
      Provider<IsOmnibusEnabled> omnibusEnabledProvider,
      Provider<IsLimitNumberOfRatingsEnabled> limitNumberOfRankingsEnabledProvider,
      Provider<SetDynamicDeliveryDetails> setDynamicDeliveryDetailsProvider,
      Provider<SetSelectedRestaurant> setSelectedRestaurantProvider,
      Provider<RestaurantListUiMapper> restaurantListUiMapperProvider,
      Provider<GenerateUserSession> generateUserSessionProvider,
      Provider<ClearUserSession> clearUserSessionProvider,
      Provider<SendCostPerClick> sendCostPerClickProvider,
      Provider<GetServerTime> getServerTimeProvider,
      Provider<OneAppAnalyticsRepository> oneAppAnalyticsRepositoryProvider,
      Provider<GetRestaurantListDeepLinkV2Enabled> getRestaurantListDeepLinkV2EnabledProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider) {
    // Plain field assignments with no validation or copying. The factory holds the same Provider
    // references the caller passed in.
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.getRestaurantListProvider = getRestaurantListProvider;
    this.formatAddressProvider = formatAddressProvider;
    this.getSelectedLocationProvider = getSelectedLocationProvider;
    this.setOrderModeAndOrderFlowProvider = setOrderModeAndOrderFlowProvider;
    this.loadPaymentMethodsProvider = loadPaymentMethodsProvider;
    this.getOrderFlowProvider = getOrderFlowProvider;
    this.getReverseGeocodeResultProvider = getReverseGeocodeResultProvider;
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.reloadInboxProvider = reloadInboxProvider;
    this.analyticsOrderModeMapperProvider = analyticsOrderModeMapperProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.analyticsListScrollDepthMapperProvider = analyticsListScrollDepthMapperProvider;
    this.activateAToAExperimentProvider = activateAToAExperimentProvider;
    this.selectItemEventParamsMapperProvider = selectItemEventParamsMapperProvider;
    this.omnibusEnabledProvider = omnibusEnabledProvider;
    this.limitNumberOfRankingsEnabledProvider = limitNumberOfRankingsEnabledProvider;
    this.setDynamicDeliveryDetailsProvider = setDynamicDeliveryDetailsProvider;
    this.setSelectedRestaurantProvider = setSelectedRestaurantProvider;
    this.restaurantListUiMapperProvider = restaurantListUiMapperProvider;
    this.generateUserSessionProvider = generateUserSessionProvider;
    this.clearUserSessionProvider = clearUserSessionProvider;
    this.sendCostPerClickProvider = sendCostPerClickProvider;
    this.getServerTimeProvider = getServerTimeProvider;
    this.oneAppAnalyticsRepositoryProvider = oneAppAnalyticsRepositoryProvider;
    this.getRestaurantListDeepLinkV2EnabledProvider = getRestaurantListDeepLinkV2EnabledProvider;
    this.clientIdsRepositoryProvider = clientIdsRepositoryProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.selectItemAnalyticsRepositoryProvider = selectItemAnalyticsRepositoryProvider;
  }

  /**
   * Creates a fresh view model on every call, resolving each of the thirty-five providers once per
   * call.
   */
  @Override
  public RestaurantListViewModel get() {
    // Java evaluates these provider calls left to right before the constructor runs. If, say, the
    // twentieth provider throws, the first nineteen have already been called and no view model is
    // created. The order of these calls must match RestaurantListViewModel's constructor
    // parameters. Because every parameter type here differs, a misordered argument fails to
    // compile instead of silently swapping dependencies.
    RestaurantListViewModel instance = newInstance(countryRepositoryProvider.get(), languageRepositoryProvider.get(), dispatchersProvider.get(), historyRepositoryProvider.get(), favoriteRepositoryProvider.get(), getRestaurantListProvider.get(), formatAddressProvider.get(), getSelectedLocationProvider.get(), setOrderModeAndOrderFlowProvider.get(), loadPaymentMethodsProvider.get(), getOrderFlowProvider.get(), getReverseGeocodeResultProvider.get(), inboxRepositoryProvider.get(), reloadInboxProvider.get(), analyticsOrderModeMapperProvider.get(), basketRepositoryProvider.get(), analyticsListScrollDepthMapperProvider.get(), activateAToAExperimentProvider.get(), selectItemEventParamsMapperProvider.get(), omnibusEnabledProvider.get(), limitNumberOfRankingsEnabledProvider.get(), setDynamicDeliveryDetailsProvider.get(), setSelectedRestaurantProvider.get(), restaurantListUiMapperProvider.get(), generateUserSessionProvider.get(), clearUserSessionProvider.get(), sendCostPerClickProvider.get(), getServerTimeProvider.get(), oneAppAnalyticsRepositoryProvider.get(), getRestaurantListDeepLinkV2EnabledProvider.get(), clientIdsRepositoryProvider.get());
    // Member injection starts only after the constructor has returned. The constructor therefore
    // cannot rely on this value or the three that follow. If one of these provider calls throws,
    // the half-injected instance is dropped rather than returned.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    // Supplies the base view model's screen-name manager, the second of the four post-construction
    // injections.
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    // Supplies the tracking manager, injected before the select-item analytics repository.
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // Final member injection. Once it completes, all four base fields have been handed to the
    // instance.
    BaseViewModel_MembersInjector.injectSelectItemAnalyticsRepository(instance, selectItemAnalyticsRepositoryProvider.get());
    // Returns the instance only after construction and all four injections succeed. Callers never
    // receive a view model missing its base-class dependencies.
    return instance;
  }

  /**
   * Static entry point the dependency graph uses to build the factory. It takes the same
   * thirty-five providers in the same order as the constructor.
   */
  public static RestaurantListViewModel_Factory create(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<LocationHistoryRepository> historyRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<GetRestaurantList> getRestaurantListProvider,
      Provider<AddressFormatter> formatAddressProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider,
      Provider<SetOrderModeAndOrderFlow> setOrderModeAndOrderFlowProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<GetOrderFlow> getOrderFlowProvider,
      Provider<GetReverseGeocodeResult> getReverseGeocodeResultProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<ReloadInbox> reloadInboxProvider,
      Provider<AnalyticsOrderModeMapper> analyticsOrderModeMapperProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<AnalyticsListScrollDepthMapper> analyticsListScrollDepthMapperProvider,
      Provider<ActivateAToAExperiment> activateAToAExperimentProvider,
      Provider<SelectRestaurantItemEventParamsMapper> selectItemEventParamsMapperProvider,
      Provider<IsOmnibusEnabled> omnibusEnabledProvider,
      Provider<IsLimitNumberOfRatingsEnabled> limitNumberOfRankingsEnabledProvider,
      Provider<SetDynamicDeliveryDetails> setDynamicDeliveryDetailsProvider,
      Provider<SetSelectedRestaurant> setSelectedRestaurantProvider,
      Provider<RestaurantListUiMapper> restaurantListUiMapperProvider,
      Provider<GenerateUserSession> generateUserSessionProvider,
      Provider<ClearUserSession> clearUserSessionProvider,
      Provider<SendCostPerClick> sendCostPerClickProvider,
      Provider<GetServerTime> getServerTimeProvider,
      Provider<OneAppAnalyticsRepository> oneAppAnalyticsRepositoryProvider,
      Provider<GetRestaurantListDeepLinkV2Enabled> getRestaurantListDeepLinkV2EnabledProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider) {
    // Forwards every provider unchanged and in parameter order. Adding or removing a dependency
    // means updating this call, the constructor, the fields and get() together.
    return new RestaurantListViewModel_Factory(countryRepositoryProvider, languageRepositoryProvider, dispatchersProvider, historyRepositoryProvider, favoriteRepositoryProvider, getRestaurantListProvider, formatAddressProvider, getSelectedLocationProvider, setOrderModeAndOrderFlowProvider, loadPaymentMethodsProvider, getOrderFlowProvider, getReverseGeocodeResultProvider, inboxRepositoryProvider, reloadInboxProvider, analyticsOrderModeMapperProvider, basketRepositoryProvider, analyticsListScrollDepthMapperProvider, activateAToAExperimentProvider, selectItemEventParamsMapperProvider, omnibusEnabledProvider, limitNumberOfRankingsEnabledProvider, setDynamicDeliveryDetailsProvider, setSelectedRestaurantProvider, restaurantListUiMapperProvider, generateUserSessionProvider, clearUserSessionProvider, sendCostPerClickProvider, getServerTimeProvider, oneAppAnalyticsRepositoryProvider, getRestaurantListDeepLinkV2EnabledProvider, clientIdsRepositoryProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, selectItemAnalyticsRepositoryProvider);
  }

  /**
   * Builds the view model from already-resolved values instead of providers. That lets callers
   * such as tests construct it without a Provider for each dependency. It covers only the
   * thirty-one constructor dependencies. A view model made here never receives the four base-class
   * values that get() injects.
   */
  public static RestaurantListViewModel newInstance(CountryRepository countryRepository,
      LanguageRepository languageRepository, CoroutineContextProvider dispatchers,
      LocationHistoryRepository historyRepository, FavoriteRepository favoriteRepository,
      GetRestaurantList getRestaurantList, AddressFormatter formatAddress,
      GetSelectedLocation getSelectedLocation, SetOrderModeAndOrderFlow setOrderModeAndOrderFlow,
      LoadPaymentMethods loadPaymentMethods, GetOrderFlow getOrderFlow,
      GetReverseGeocodeResult getReverseGeocodeResult, InboxRepository inboxRepository,
      ReloadInbox reloadInbox, AnalyticsOrderModeMapper analyticsOrderModeMapper,
      BasketRepository basketRepository, AnalyticsListScrollDepthMapper analyticsListScrollDepthMapper,
      ActivateAToAExperiment activateAToAExperiment,
      SelectRestaurantItemEventParamsMapper selectItemEventParamsMapper,
      IsOmnibusEnabled omnibusEnabled, IsLimitNumberOfRatingsEnabled limitNumberOfRankingsEnabled,
      SetDynamicDeliveryDetails setDynamicDeliveryDetails,
      SetSelectedRestaurant setSelectedRestaurant, RestaurantListUiMapper restaurantListUiMapper,
      GenerateUserSession generateUserSession, ClearUserSession clearUserSession,
      SendCostPerClick sendCostPerClick, GetServerTime getServerTime,
      OneAppAnalyticsRepository oneAppAnalyticsRepository,
      GetRestaurantListDeepLinkV2Enabled getRestaurantListDeepLinkV2Enabled,
      ClientIdsRepository clientIdsRepository) {
    // Passes the arguments straight through in the same order as the parameter list, with no null
    // checks or defaults. What the view model does with a null value is decided by its own
    // constructor.
    return new RestaurantListViewModel(countryRepository, languageRepository, dispatchers, historyRepository, favoriteRepository, getRestaurantList, formatAddress, getSelectedLocation, setOrderModeAndOrderFlow, loadPaymentMethods, getOrderFlow, getReverseGeocodeResult, inboxRepository, reloadInbox, analyticsOrderModeMapper, basketRepository, analyticsListScrollDepthMapper, activateAToAExperiment, selectItemEventParamsMapper, omnibusEnabled, limitNumberOfRankingsEnabled, setDynamicDeliveryDetails, setSelectedRestaurant, restaurantListUiMapper, generateUserSession, clearUserSession, sendCostPerClick, getServerTime, oneAppAnalyticsRepository, getRestaurantListDeepLinkV2Enabled, clientIdsRepository);
  }
}
