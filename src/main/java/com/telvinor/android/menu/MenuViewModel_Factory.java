/*
 * Assembles MenuViewModel objects from thirty-four providers stored in final fields. get() draws
 * one value from each of the first thirty providers in turn and hands them to newInstance, which
 * forwards them unchanged to the MenuViewModel constructor. It then sets four base view-model
 * members, the last being a select-item analytics repository, through
 * BaseViewModel_MembersInjector. Between calls to get() the only state kept is the provider set,
 * which is fixed at construction. create and the public constructor are interchangeable ways to
 * build the factory, and both take the providers in the same fixed order that get() relies on.
 */
package com.telvinor.android.menu;

import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsListScrollDepthMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.cart.GetOrderTotal;
import com.telvinor.android.core.cart.IsMinimumOrderValueReached;
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen;
import com.telvinor.android.domain.paymentmethod.usecase.ValidateCashComposition;
import com.telvinor.android.core.time.GetServerTime;
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository;
import com.telvinor.android.domain.experiments.usecase.GroceriesMultiColumnExperiment;
import com.telvinor.android.menu.uimapper.ImpressumUiMapper;
import com.telvinor.android.optimizely.usecase.GroceryItemOverviewRank;
import com.telvinor.android.optimizely.usecase.GroceryItemUpperLimit;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled;
import com.telvinor.android.optimizely.usecase.IsAllergenWarningEnabled;
import com.telvinor.android.optimizely.usecase.IsGroceryItemDetailEnabled;
import com.telvinor.android.optimizely.usecase.IsOmnibusEnabled;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository;
import com.telvinor.android.usecase.AddProductToBasket;
import com.telvinor.android.domain.basket.usecase.GetBasket;
import com.telvinor.android.usecase.GetImpressum;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetMenuRules;
import com.telvinor.android.usecase.GetOrderFlow;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.GetRestaurantPaymentMethods;
import com.telvinor.android.usecase.HasReachedGroceryItemLimit;
import com.telvinor.android.usecase.IsProductAgeRestricted;
import com.telvinor.android.domain.basket.usecase.SetBasket;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MenuViewModel, with thirty constructor dependencies plus four injected
 * members. Each get() builds a new view model. This class keeps no instance, so whether a
 * dependency is shared depends on the scope of its provider.
 */
public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  /**
   * The thirty fields from here through dispatchersProvider supply constructor arguments. Each is
   * assigned once in the constructor and read only in get(), where it is asked for a fresh value
   * on every call.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<GetImpressum> getImpressumProvider;

  private final Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

  private final Provider<GetMenuRules> getMenuRulesProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<GetServerTime> getServerTimeProvider;

  private final Provider<GetOrderFlow> getOrderFlowProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  /**
   * getBasketProvider and setBasketProvider are independent providers. This factory does not link
   * the two values they return, so any sharing between them depends entirely on their bindings.
   */
  private final Provider<GetBasket> getBasketProvider;

  private final Provider<SetBasket> setBasketProvider;

  /**
   * isRestaurantOpenProvider is asked eleventh in get(), after the basket providers. The order of
   * provider calls matters only when a provider's get() has side effects or can throw.
   */
  private final Provider<IsRestaurantOpen> isRestaurantOpenProvider;

  private final Provider<GetOrderTotal> getOrderTotalProvider;

  private final Provider<IsMinimumOrderValueReached> isMinimumOrderValueReachedProvider;

  private final Provider<AddProductToBasket> addProductToBasketProvider;

  private final Provider<ValidateCashComposition> validateCashCompositionProvider;

  private final Provider<IsProductAgeRestricted> isProductAgeRestrictedProvider;

  private final Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider;

  private final Provider<GetRestaurantPaymentMethods> getRestaurantPaymentMethodsProvider;

  /**
   * impressumUiMapperProvider and isOmnibusEnabledProvider also appear in
   * RestaurantInfoViewModel_Factory. Each factory asks its own provider, so the two view models
   * get one shared instance only if that provider returns the same object each time.
   */
  private final Provider<ImpressumUiMapper> impressumUiMapperProvider;

  private final Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider;

  private final Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider;

  private final Provider<AnalyticsListScrollDepthMapper> analyticsListScrollDepthMapperProvider;

  private final Provider<IsGroceryItemDetailEnabled> isGroceryItemDetailEnabledProvider;

  private final Provider<HasReachedGroceryItemLimit> hasReachedGroceryItemLimitProvider;

  /**
   * This provider supplies a use-case object, not a number. The factory reads no limit value and
   * passes the object through as the twenty-fifth constructor argument.
   */
  private final Provider<GroceryItemUpperLimit> groceryItemUpperLimitProvider;

  private final Provider<IsAllergenWarningEnabled> isAllergenWarningEnabledProvider;

  private final Provider<IsOmnibusEnabled> isOmnibusEnabledProvider;

  private final Provider<GroceriesMultiColumnExperiment> groceriesMultiColumnExperimentProvider;

  private final Provider<GroceryItemOverviewRank> groceryItemOverviewRankProvider;

  /**
   * dispatchersProvider is the thirtieth and last constructor dependency here, whereas
   * RestaurantInfoViewModel_Factory takes it second. Each factory must keep its own position,
   * because the two newInstance signatures differ.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * The last four providers are never passed to newInstance. They fill fields on the base view
   * model after construction.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  /**
   * analyticsScreenNameManagerProvider is the second member provider. It is asked right after
   * analyticsTitleManagerProvider, matching the injection order in get().
   */
  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * This provider is read only by the last injection step in get(). The value it returns is
   * therefore the final thing set on the view model before it is handed back.
   */
  private final Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider;

  /**
   * Parameter order is the contract with create and with any component that calls this
   * constructor: the thirty constructor dependencies first, then the four member-injection
   * providers. Each Provider has a distinct type argument, so swapping two arguments fails to
   * compile rather than wiring the wrong dependency.
   */
  public MenuViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetImpressum> getImpressumProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<GetMenuRules> getMenuRulesProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<GetServerTime> getServerTimeProvider,
      Provider<GetOrderFlow> getOrderFlowProvider, Provider<GetOrderMode> getOrderModeProvider,
      Provider<GetBasket> getBasketProvider, Provider<SetBasket> setBasketProvider,
      Provider<IsRestaurantOpen> isRestaurantOpenProvider,
      Provider<GetOrderTotal> getOrderTotalProvider,
      Provider<IsMinimumOrderValueReached> isMinimumOrderValueReachedProvider,
      Provider<AddProductToBasket> addProductToBasketProvider,
      Provider<ValidateCashComposition> validateCashCompositionProvider,
      Provider<IsProductAgeRestricted> isProductAgeRestrictedProvider,
      Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider,
      Provider<GetRestaurantPaymentMethods> getRestaurantPaymentMethodsProvider,
      Provider<ImpressumUiMapper> impressumUiMapperProvider,
      Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<AnalyticsListScrollDepthMapper> analyticsListScrollDepthMapperProvider,
      Provider<IsGroceryItemDetailEnabled> isGroceryItemDetailEnabledProvider,
      Provider<HasReachedGroceryItemLimit> hasReachedGroceryItemLimitProvider,
      Provider<GroceryItemUpperLimit> groceryItemUpperLimitProvider,
      Provider<IsAllergenWarningEnabled> isAllergenWarningEnabledProvider,
      Provider<IsOmnibusEnabled> isOmnibusEnabledProvider,
      Provider<GroceriesMultiColumnExperiment> groceriesMultiColumnExperimentProvider,
      Provider<GroceryItemOverviewRank> groceryItemOverviewRankProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider) {
    // Only assignments happen here: no provider is called or null-checked, so a null argument is
    // not detected until get() dereferences that field and throws NullPointerException.
    this.configRepositoryProvider = configRepositoryProvider;
    this.getImpressumProvider = getImpressumProvider;
    this.getMenuAndRestaurantProvider = getMenuAndRestaurantProvider;
    this.getMenuRulesProvider = getMenuRulesProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.getServerTimeProvider = getServerTimeProvider;
    this.getOrderFlowProvider = getOrderFlowProvider;
    this.getOrderModeProvider = getOrderModeProvider;
    this.getBasketProvider = getBasketProvider;
    this.setBasketProvider = setBasketProvider;
    this.isRestaurantOpenProvider = isRestaurantOpenProvider;
    this.getOrderTotalProvider = getOrderTotalProvider;
    this.isMinimumOrderValueReachedProvider = isMinimumOrderValueReachedProvider;
    this.addProductToBasketProvider = addProductToBasketProvider;
    this.validateCashCompositionProvider = validateCashCompositionProvider;
    this.isProductAgeRestrictedProvider = isProductAgeRestrictedProvider;
    this.isAgeVerificationEnabledProvider = isAgeVerificationEnabledProvider;
    this.getRestaurantPaymentMethodsProvider = getRestaurantPaymentMethodsProvider;
    this.impressumUiMapperProvider = impressumUiMapperProvider;
    this.consentRequiredUiMapperProvider = consentRequiredUiMapperProvider;
    this.analyticsDeliveryTypeMapperProvider = analyticsDeliveryTypeMapperProvider;
    this.analyticsListScrollDepthMapperProvider = analyticsListScrollDepthMapperProvider;
    this.isGroceryItemDetailEnabledProvider = isGroceryItemDetailEnabledProvider;
    this.hasReachedGroceryItemLimitProvider = hasReachedGroceryItemLimitProvider;
    this.groceryItemUpperLimitProvider = groceryItemUpperLimitProvider;
    this.isAllergenWarningEnabledProvider = isAllergenWarningEnabledProvider;
    this.isOmnibusEnabledProvider = isOmnibusEnabledProvider;
    this.groceriesMultiColumnExperimentProvider = groceriesMultiColumnExperimentProvider;
    this.groceryItemOverviewRankProvider = groceryItemOverviewRankProvider;
    // The fields could be assigned in any order, since none is read before get(). Only the
    // parameter positions, shared with create and with callers, must stay aligned with the fields
    // they fill.
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.selectItemAnalyticsRepositoryProvider = selectItemAnalyticsRepositoryProvider;
  }

  /**
   * Each call requests thirty-four values, one per provider, and returns a new MenuViewModel. A
   * provider that builds new objects on each request therefore does so again on every call.
   */
  @Override
  public MenuViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in declaration order, from
    // configRepositoryProvider to dispatchersProvider. For example, if the fifteenth,
    // validateCashCompositionProvider, throws, the fourteen values already fetched are discarded,
    // no view model is built, and the exception leaves get() unchanged.
    MenuViewModel instance = newInstance(configRepositoryProvider.get(), getImpressumProvider.get(), getMenuAndRestaurantProvider.get(), getMenuRulesProvider.get(), restaurantRepositoryProvider.get(), getServerTimeProvider.get(), getOrderFlowProvider.get(), getOrderModeProvider.get(), getBasketProvider.get(), setBasketProvider.get(), isRestaurantOpenProvider.get(), getOrderTotalProvider.get(), isMinimumOrderValueReachedProvider.get(), addProductToBasketProvider.get(), validateCashCompositionProvider.get(), isProductAgeRestrictedProvider.get(), isAgeVerificationEnabledProvider.get(), getRestaurantPaymentMethodsProvider.get(), impressumUiMapperProvider.get(), consentRequiredUiMapperProvider.get(), analyticsDeliveryTypeMapperProvider.get(), analyticsListScrollDepthMapperProvider.get(), isGroceryItemDetailEnabledProvider.get(), hasReachedGroceryItemLimitProvider.get(), groceryItemUpperLimitProvider.get(), isAllergenWarningEnabledProvider.get(), isOmnibusEnabledProvider.get(), groceriesMultiColumnExperimentProvider.get(), groceryItemOverviewRankProvider.get(), dispatchersProvider.get());
    // Member injection starts only after the constructor has returned, so code run from
    // MenuViewModel's constructor cannot yet see any of these four members.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    // All four members are set before the instance leaves this method, so callers of get() always
    // see them assigned with whatever the providers returned.
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // If this last provider throws, the instance already has its other three members set, but it
    // is dropped and the exception propagates out of get().
    BaseViewModel_MembersInjector.injectSelectItemAnalyticsRepository(instance, selectItemAnalyticsRepositoryProvider.get());
    // The factory keeps no reference to the returned object, so the caller alone holds it.
    return instance;
  }

  /**
   * Static entry point that only wraps the providers. No dependency is created here, so building
   * the factory is cheap even with thirty-four providers, and a failing provider surfaces only on
   * the first get().
   */
  public static MenuViewModel_Factory create(Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetImpressum> getImpressumProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<GetMenuRules> getMenuRulesProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<GetServerTime> getServerTimeProvider,
      Provider<GetOrderFlow> getOrderFlowProvider, Provider<GetOrderMode> getOrderModeProvider,
      Provider<GetBasket> getBasketProvider, Provider<SetBasket> setBasketProvider,
      Provider<IsRestaurantOpen> isRestaurantOpenProvider,
      Provider<GetOrderTotal> getOrderTotalProvider,
      Provider<IsMinimumOrderValueReached> isMinimumOrderValueReachedProvider,
      Provider<AddProductToBasket> addProductToBasketProvider,
      Provider<ValidateCashComposition> validateCashCompositionProvider,
      Provider<IsProductAgeRestricted> isProductAgeRestrictedProvider,
      Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider,
      Provider<GetRestaurantPaymentMethods> getRestaurantPaymentMethodsProvider,
      Provider<ImpressumUiMapper> impressumUiMapperProvider,
      Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<AnalyticsListScrollDepthMapper> analyticsListScrollDepthMapperProvider,
      Provider<IsGroceryItemDetailEnabled> isGroceryItemDetailEnabledProvider,
      Provider<HasReachedGroceryItemLimit> hasReachedGroceryItemLimitProvider,
      Provider<GroceryItemUpperLimit> groceryItemUpperLimitProvider,
      Provider<IsAllergenWarningEnabled> isAllergenWarningEnabledProvider,
      Provider<IsOmnibusEnabled> isOmnibusEnabledProvider,
      Provider<GroceriesMultiColumnExperiment> groceriesMultiColumnExperimentProvider,
      Provider<GroceryItemOverviewRank> groceryItemOverviewRankProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider) {
    // Arguments pass through unchanged, in the constructor's parameter order, so this is
    // equivalent to calling the constructor directly.
    return new MenuViewModel_Factory(configRepositoryProvider, getImpressumProvider, getMenuAndRestaurantProvider, getMenuRulesProvider, restaurantRepositoryProvider, getServerTimeProvider, getOrderFlowProvider, getOrderModeProvider, getBasketProvider, setBasketProvider, isRestaurantOpenProvider, getOrderTotalProvider, isMinimumOrderValueReachedProvider, addProductToBasketProvider, validateCashCompositionProvider, isProductAgeRestrictedProvider, isAgeVerificationEnabledProvider, getRestaurantPaymentMethodsProvider, impressumUiMapperProvider, consentRequiredUiMapperProvider, analyticsDeliveryTypeMapperProvider, analyticsListScrollDepthMapperProvider, isGroceryItemDetailEnabledProvider, hasReachedGroceryItemLimitProvider, groceryItemUpperLimitProvider, isAllergenWarningEnabledProvider, isOmnibusEnabledProvider, groceriesMultiColumnExperimentProvider, groceryItemOverviewRankProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, selectItemAnalyticsRepositoryProvider);
  }

  /**
   * Calls the constructor with the thirty constructor dependencies only. Unlike get(), this leaves
   * the four base view-model members unset. A caller that uses it directly must set them itself
   * before relying on them.
   */
  public static MenuViewModel newInstance(ConfigRepository configRepository,
      GetImpressum getImpressum, GetMenuAndRestaurant getMenuAndRestaurant, GetMenuRules getMenuRules,
      RestaurantRepository restaurantRepository, GetServerTime getServerTime,
      GetOrderFlow getOrderFlow, GetOrderMode getOrderMode, GetBasket getBasket,
      SetBasket setBasket, IsRestaurantOpen isRestaurantOpen, GetOrderTotal getOrderTotal,
      IsMinimumOrderValueReached isMinimumOrderValueReached, AddProductToBasket addProductToBasket,
      ValidateCashComposition validateCashComposition, IsProductAgeRestricted isProductAgeRestricted,
      IsAgeVerificationEnabled isAgeVerificationEnabled,
      GetRestaurantPaymentMethods getRestaurantPaymentMethods, ImpressumUiMapper impressumUiMapper,
      ConsentRequiredUiMapper consentRequiredUiMapper,
      AnalyticsDeliveryTypeMapper analyticsDeliveryTypeMapper,
      AnalyticsListScrollDepthMapper analyticsListScrollDepthMapper,
      IsGroceryItemDetailEnabled isGroceryItemDetailEnabled,
      HasReachedGroceryItemLimit hasReachedGroceryItemLimit, GroceryItemUpperLimit groceryItemUpperLimit,
      IsAllergenWarningEnabled isAllergenWarningEnabled, IsOmnibusEnabled isOmnibusEnabled,
      GroceriesMultiColumnExperiment groceriesMultiColumnExperiment,
      GroceryItemOverviewRank groceryItemOverviewRank, CoroutineContextProvider dispatchers) {
    // Every parameter has a distinct type, so reordering MenuViewModel's constructor makes this
    // call fail to compile until it is updated to match. The argument list in get() must then be
    // reordered to follow newInstance as well.
    return new MenuViewModel(configRepository, getImpressum, getMenuAndRestaurant, getMenuRules, restaurantRepository, getServerTime, getOrderFlow, getOrderMode, getBasket, setBasket, isRestaurantOpen, getOrderTotal, isMinimumOrderValueReached, addProductToBasket, validateCashComposition, isProductAgeRestricted, isAgeVerificationEnabled, getRestaurantPaymentMethods, impressumUiMapper, consentRequiredUiMapper, analyticsDeliveryTypeMapper, analyticsListScrollDepthMapper, isGroceryItemDetailEnabled, hasReachedGroceryItemLimit, groceryItemUpperLimit, isAllergenWarningEnabled, isOmnibusEnabled, groceriesMultiColumnExperiment, groceryItemOverviewRank, dispatchers);
  }
}
