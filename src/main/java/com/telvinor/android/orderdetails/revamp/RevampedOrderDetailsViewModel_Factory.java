/*
 * Supplies RevampedOrderDetailsViewModel instances to Dagger from thirty-one stored providers.
 * Each get call resolves twenty-eight of them and passes those values by position through
 * newInstance to the view model constructor. It then hands the remaining three (title manager,
 * screen name manager, tracking manager) to BaseViewModel_MembersInjector on the finished object.
 * create and the constructor only store providers, so no dependency is built until get runs.
 * Because every value travels by position, the parameter order in the constructor, create, get and
 * newInstance must stay aligned.
 */
package com.telvinor.android.orderdetails.revamp;

import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.domain.personaldetails.usecase.GetPersonalDetails;
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime;
import com.telvinor.android.core.dinein.GetDineInMaxDistance;
import com.telvinor.android.domain.selectedlocation.usecase.GetSelectedLocation;
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails;
import com.telvinor.android.core.payment.GetPaymentComposition;
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData;
import com.telvinor.android.domain.loyalty.usecase.GetLoyaltyBannerContent;
import com.telvinor.android.optimizely.usecase.CreateAccountDialogAbTest;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled;
import com.telvinor.android.orderdetails.mapper.OrderDetailsUiMapper;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.userlocation.UserLocationProvider;
import com.telvinor.android.usecase.ClearCurrentOrder;
import com.telvinor.android.usecase.ClearReorderData;
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket;
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder;
import com.telvinor.android.domain.basket.usecase.GetBasket;
import com.telvinor.android.usecase.GetCurrentOrder;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetReorderData;
import com.telvinor.android.domain.useraddress.GetUserAddresses;
import com.telvinor.android.usecase.IsLoggedIn;
import com.telvinor.android.usecase.SetReorderData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds nothing but the providers and caches no view model, so each get call yields a new
 * instance. Whether the dependencies inside it are shared between instances depends on the
 * bindings behind each provider.
 */
public final class RevampedOrderDetailsViewModel_Factory implements Factory<RevampedOrderDetailsViewModel> {
  /**
   * This field starts the twenty-eight providers for constructor arguments, which run through
   * dispatchersProvider. They are declared in the same order that newInstance takes its
   * parameters, and they are read only inside get.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<GetCurrentOrder> getCurrentOrderProvider;

  private final Provider<GetOrderDetails> getOrderDetailsProvider;

  private final Provider<ClearCurrentOrder> clearCurrentOrderProvider;

  private final Provider<GetReorderData> getReorderDataProvider;

  private final Provider<SetReorderData> setReorderDataProvider;

  private final Provider<ClearReorderData> clearReorderDataProvider;

  private final Provider<UserLocationProvider> locationProvider;

  private final Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider;

  private final Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

  private final Provider<GetBasket> getBasketProvider;

  private final Provider<GetSelectedLocation> getSelectedLocationProvider;

  private final Provider<GetPaymentComposition> getPaymentCompositionProvider;

  private final Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider;

  private final Provider<GetAgeRestrictionsForOrder> getAgeRestrictionsForOrderProvider;

  private final Provider<GetAgeRestrictionsForBasket> getAgeRestrictionsForBasketProvider;

  private final Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider;

  private final Provider<GetUserAddresses> getUserAddressesProvider;

  private final Provider<IsLoggedIn> isLoggedInProvider;

  private final Provider<GetLoyaltyBannerContent> getLoyaltyBannerContentProvider;

  private final Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider;

  private final Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider;

  private final Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider;

  private final Provider<OrderDetailsUiMapper> orderDetailsUiMapperProvider;

  private final Provider<GetPersonalDetails> getPersonalDetailsProvider;

  private final Provider<CreateAccountDialogAbTest> createAccountDialogAbTestProvider;

  private final Provider<GetSelectedOrderTime> getSelectedOrderTimeProvider;

  /**
   * Yields the CoroutineContextProvider that newInstance receives last, as its twenty-eighth
   * argument, named dispatchers.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * This field and the next two are not constructor arguments. get resolves them only after the
   * view model exists and passes each one through BaseViewModel_MembersInjector.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Stores each provider without checking it or calling it. A null provider therefore surfaces
   * only as a NullPointerException when get later calls it, not when the factory is created.
   */
  public RevampedOrderDetailsViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetCurrentOrder> getCurrentOrderProvider,
      Provider<GetOrderDetails> getOrderDetailsProvider,
      Provider<ClearCurrentOrder> clearCurrentOrderProvider,
      Provider<GetReorderData> getReorderDataProvider,
      Provider<SetReorderData> setReorderDataProvider,
      Provider<ClearReorderData> clearReorderDataProvider,
      Provider<UserLocationProvider> locationProvider,
      Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<GetBasket> getBasketProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider,
      Provider<GetPaymentComposition> getPaymentCompositionProvider,
      Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider,
      Provider<GetAgeRestrictionsForOrder> getAgeRestrictionsForOrderProvider,
      Provider<GetAgeRestrictionsForBasket> getAgeRestrictionsForBasketProvider,
      Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider,
      Provider<GetUserAddresses> getUserAddressesProvider, Provider<IsLoggedIn> isLoggedInProvider,
      Provider<GetLoyaltyBannerContent> getLoyaltyBannerContentProvider,
      Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<OrderDetailsUiMapper> orderDetailsUiMapperProvider,
      Provider<GetPersonalDetails> getPersonalDetailsProvider,
      Provider<CreateAccountDialogAbTest> createAccountDialogAbTestProvider,
      Provider<GetSelectedOrderTime> getSelectedOrderTimeProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // The assignments mirror the parameter list one to one. Leaving one out leaves a final field
    // unassigned, and the class then does not compile.
    this.configRepositoryProvider = configRepositoryProvider;
    this.getCurrentOrderProvider = getCurrentOrderProvider;
    this.getOrderDetailsProvider = getOrderDetailsProvider;
    this.clearCurrentOrderProvider = clearCurrentOrderProvider;
    this.getReorderDataProvider = getReorderDataProvider;
    this.setReorderDataProvider = setReorderDataProvider;
    this.clearReorderDataProvider = clearReorderDataProvider;
    this.locationProvider = locationProvider;
    this.getDineInMaxDistanceProvider = getDineInMaxDistanceProvider;
    this.getMenuAndRestaurantProvider = getMenuAndRestaurantProvider;
    this.getBasketProvider = getBasketProvider;
    this.getSelectedLocationProvider = getSelectedLocationProvider;
    this.getPaymentCompositionProvider = getPaymentCompositionProvider;
    this.clearCompletedOrderDataProvider = clearCompletedOrderDataProvider;
    this.getAgeRestrictionsForOrderProvider = getAgeRestrictionsForOrderProvider;
    this.getAgeRestrictionsForBasketProvider = getAgeRestrictionsForBasketProvider;
    this.isAgeVerificationEnabledProvider = isAgeVerificationEnabledProvider;
    this.getUserAddressesProvider = getUserAddressesProvider;
    this.isLoggedInProvider = isLoggedInProvider;
    this.getLoyaltyBannerContentProvider = getLoyaltyBannerContentProvider;
    this.consentRequiredUiMapperProvider = consentRequiredUiMapperProvider;
    this.analyticsPaymentMethodMapperProvider = analyticsPaymentMethodMapperProvider;
    this.analyticsDeliveryTypeMapperProvider = analyticsDeliveryTypeMapperProvider;
    this.orderDetailsUiMapperProvider = orderDetailsUiMapperProvider;
    this.getPersonalDetailsProvider = getPersonalDetailsProvider;
    this.createAccountDialogAbTestProvider = createAccountDialogAbTestProvider;
    this.getSelectedOrderTimeProvider = getSelectedOrderTimeProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * Each call makes exactly thirty-one provider requests, twenty-eight before the constructor runs
   * and three after it, and builds one new view model. Calling get twice therefore asks every
   * provider twice.
   */
  @Override
  public RevampedOrderDetailsViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order from
    // configRepositoryProvider to dispatchersProvider. If any of them throws, the later ones are
    // never called and no view model is created. Values are matched to constructor parameters only
    // by position, so reordering this list must be mirrored in newInstance.
    RevampedOrderDetailsViewModel instance = newInstance(configRepositoryProvider.get(), getCurrentOrderProvider.get(), getOrderDetailsProvider.get(), clearCurrentOrderProvider.get(), getReorderDataProvider.get(), setReorderDataProvider.get(), clearReorderDataProvider.get(), locationProvider.get(), getDineInMaxDistanceProvider.get(), getMenuAndRestaurantProvider.get(), getBasketProvider.get(), getSelectedLocationProvider.get(), getPaymentCompositionProvider.get(), clearCompletedOrderDataProvider.get(), getAgeRestrictionsForOrderProvider.get(), getAgeRestrictionsForBasketProvider.get(), isAgeVerificationEnabledProvider.get(), getUserAddressesProvider.get(), isLoggedInProvider.get(), getLoyaltyBannerContentProvider.get(), consentRequiredUiMapperProvider.get(), analyticsPaymentMethodMapperProvider.get(), analyticsDeliveryTypeMapperProvider.get(), orderDetailsUiMapperProvider.get(), getPersonalDetailsProvider.get(), createAccountDialogAbTestProvider.get(), getSelectedOrderTimeProvider.get(), dispatchersProvider.get());
    // Runs only after the constructor has returned, so the constructor body, and anything it
    // starts, cannot rely on these three values being present yet. They are handed over in a fixed
    // order (title manager, screen name manager, then tracking manager), each from its own
    // provider call.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // A caller of get never sees the instance before all three member injections have run. If one
    // of those injections throws, the instance is dropped and nothing is returned.
    return instance;
  }

  /**
   * Static entry point for building the factory from thirty-one providers. It only forwards them
   * to the constructor in the same order, so nothing is resolved or validated here.
   */
  public static RevampedOrderDetailsViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetCurrentOrder> getCurrentOrderProvider,
      Provider<GetOrderDetails> getOrderDetailsProvider,
      Provider<ClearCurrentOrder> clearCurrentOrderProvider,
      Provider<GetReorderData> getReorderDataProvider,
      Provider<SetReorderData> setReorderDataProvider,
      Provider<ClearReorderData> clearReorderDataProvider,
      Provider<UserLocationProvider> locationProvider,
      Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<GetBasket> getBasketProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider,
      Provider<GetPaymentComposition> getPaymentCompositionProvider,
      Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider,
      Provider<GetAgeRestrictionsForOrder> getAgeRestrictionsForOrderProvider,
      Provider<GetAgeRestrictionsForBasket> getAgeRestrictionsForBasketProvider,
      Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider,
      Provider<GetUserAddresses> getUserAddressesProvider, Provider<IsLoggedIn> isLoggedInProvider,
      Provider<GetLoyaltyBannerContent> getLoyaltyBannerContentProvider,
      Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<OrderDetailsUiMapper> orderDetailsUiMapperProvider,
      Provider<GetPersonalDetails> getPersonalDetailsProvider,
      Provider<CreateAccountDialogAbTest> createAccountDialogAbTestProvider,
      Provider<GetSelectedOrderTime> getSelectedOrderTimeProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // This argument order must match the constructor. The first twenty-eight feed the constructor
    // call in get, and the last three are the member-injection providers. Adding a dependency
    // therefore means editing the field, constructor, create, get and newInstance at the same
    // position.
    return new RevampedOrderDetailsViewModel_Factory(configRepositoryProvider, getCurrentOrderProvider, getOrderDetailsProvider, clearCurrentOrderProvider, getReorderDataProvider, setReorderDataProvider, clearReorderDataProvider, locationProvider, getDineInMaxDistanceProvider, getMenuAndRestaurantProvider, getBasketProvider, getSelectedLocationProvider, getPaymentCompositionProvider, clearCompletedOrderDataProvider, getAgeRestrictionsForOrderProvider, getAgeRestrictionsForBasketProvider, isAgeVerificationEnabledProvider, getUserAddressesProvider, isLoggedInProvider, getLoyaltyBannerContentProvider, consentRequiredUiMapperProvider, analyticsPaymentMethodMapperProvider, analyticsDeliveryTypeMapperProvider, orderDetailsUiMapperProvider, getPersonalDetailsProvider, createAccountDialogAbTestProvider, getSelectedOrderTimeProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Builds the view model from values that are already resolved and performs no member injection.
   * An instance made by calling this method directly does not receive the three values that get
   * passes through BaseViewModel_MembersInjector afterward.
   */
  public static RevampedOrderDetailsViewModel newInstance(ConfigRepository configRepository,
      GetCurrentOrder getCurrentOrder, GetOrderDetails getOrderDetails,
      ClearCurrentOrder clearCurrentOrder, GetReorderData getReorderData,
      SetReorderData setReorderData, ClearReorderData clearReorderData,
      UserLocationProvider locationProvider, GetDineInMaxDistance getDineInMaxDistance,
      GetMenuAndRestaurant getMenuAndRestaurant, GetBasket getBasket,
      GetSelectedLocation getSelectedLocation, GetPaymentComposition getPaymentComposition,
      ClearCompletedOrderData clearCompletedOrderData,
      GetAgeRestrictionsForOrder getAgeRestrictionsForOrder,
      GetAgeRestrictionsForBasket getAgeRestrictionsForBasket,
      IsAgeVerificationEnabled isAgeVerificationEnabled, GetUserAddresses getUserAddresses,
      IsLoggedIn isLoggedIn, GetLoyaltyBannerContent getLoyaltyBannerContent,
      ConsentRequiredUiMapper consentRequiredUiMapper,
      AnalyticsPaymentMethodMapper analyticsPaymentMethodMapper,
      AnalyticsDeliveryTypeMapper analyticsDeliveryTypeMapper,
      OrderDetailsUiMapper orderDetailsUiMapper, GetPersonalDetails getPersonalDetails,
      CreateAccountDialogAbTest createAccountDialogAbTest,
      GetSelectedOrderTime getSelectedOrderTime, CoroutineContextProvider dispatchers) {
    // Passes all twenty-eight arguments straight through in constructor order, without checking
    // any of them for null.
    return new RevampedOrderDetailsViewModel(configRepository, getCurrentOrder, getOrderDetails, clearCurrentOrder, getReorderData, setReorderData, clearReorderData, locationProvider, getDineInMaxDistance, getMenuAndRestaurant, getBasket, getSelectedLocation, getPaymentComposition, clearCompletedOrderData, getAgeRestrictionsForOrder, getAgeRestrictionsForBasket, isAgeVerificationEnabled, getUserAddresses, isLoggedIn, getLoyaltyBannerContent, consentRequiredUiMapper, analyticsPaymentMethodMapper, analyticsDeliveryTypeMapper, orderDetailsUiMapper, getPersonalDetails, createAccountDialogAbTest, getSelectedOrderTime, dispatchers);
  }
}
