/*
 * Creates RevampedTipDriverViewModel instances for Dagger by combining constructor injection of
 * sixteen collaborators with field injection of three analytics members on the base class. The
 * constructor, or the static create method, stores nineteen providers. get() resolves sixteen of
 * them in parameter order and passes them to newInstance, then hands the remaining three to
 * BaseViewModel_MembersInjector. The constructor arguments cover tipping options, payment methods
 * and status, order details and totals, placing the tip payment, UI and analytics mappers, partner
 * type and coroutine dispatchers, all passed to the view model as ready objects.
 */
package com.telvinor.android.tipping.revamp;

import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails;
import com.telvinor.android.core.orderdetail.usecase.GetTippingOrderTotal;
import com.telvinor.android.core.partnertype.GetPartnerType;
import com.telvinor.android.core.payment.GetSelectedSubPaymentMethod;
import com.telvinor.android.core.tipping.mapper.TippingPaymentMethodUiMapper;
import com.telvinor.android.core.tipping.usecase.GetTipDistributionPolicy;
import com.telvinor.android.core.tipping.usecase.GetTippingOptions;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentMethods;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentStatus;
import com.telvinor.android.orderdetails.mapper.TippingUiModelMapper;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.tipping.AnalyticsTippingStatusConverter;
import com.telvinor.android.usecase.GetPaymentMethods;
import com.telvinor.android.usecase.PlaceTipPayment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RevampedTipDriverViewModel_Factory implements Factory<RevampedTipDriverViewModel> {
  /**
   * The sixteen providers from here through dispatchersProvider supply the constructor arguments,
   * in the same order that newInstance declares its parameters.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<GetTippingOptions> getTippingOptionsProvider;

  private final Provider<GetTippingPaymentMethods> getTippingPaymentMethodsProvider;

  private final Provider<GetTippingPaymentStatus> getTippingPaymentStatusProvider;

  private final Provider<GetSelectedSubPaymentMethod> getSelectedSubPaymentMethodProvider;

  private final Provider<GetTipDistributionPolicy> getTipDistributionPolicyProvider;

  private final Provider<GetOrderDetails> getOrderDetailsProvider;

  private final Provider<GetPaymentMethods> getPaymentMethodsProvider;

  private final Provider<GetTippingOrderTotal> getTippingOrderTotalProvider;

  private final Provider<PlaceTipPayment> placeTipPaymentProvider;

  private final Provider<TippingUiModelMapper> tippingUiModelMapperProvider;

  private final Provider<TippingPaymentMethodUiMapper> tippingPaymentMethodUiMapperProvider;

  private final Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider;

  private final Provider<AnalyticsTippingStatusConverter> analyticsTippingStatusConverterProvider;

  private final Provider<GetPartnerType> getPartnerTypeProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * These last three providers are never passed to the constructor; get() uses them only
   * afterwards, to fill the analytics members declared on the base class.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Stores the nineteen providers only. Because none is called here, building the factory creates
   * no tipping, payment or analytics object; that happens only in get().
   */
  public RevampedTipDriverViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetTippingOptions> getTippingOptionsProvider,
      Provider<GetTippingPaymentMethods> getTippingPaymentMethodsProvider,
      Provider<GetTippingPaymentStatus> getTippingPaymentStatusProvider,
      Provider<GetSelectedSubPaymentMethod> getSelectedSubPaymentMethodProvider,
      Provider<GetTipDistributionPolicy> getTipDistributionPolicyProvider,
      Provider<GetOrderDetails> getOrderDetailsProvider,
      Provider<GetPaymentMethods> getPaymentMethodsProvider,
      Provider<GetTippingOrderTotal> getTippingOrderTotalProvider,
      Provider<PlaceTipPayment> placeTipPaymentProvider,
      Provider<TippingUiModelMapper> tippingUiModelMapperProvider,
      Provider<TippingPaymentMethodUiMapper> tippingPaymentMethodUiMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsTippingStatusConverter> analyticsTippingStatusConverterProvider,
      Provider<GetPartnerType> getPartnerTypeProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.getTippingOptionsProvider = getTippingOptionsProvider;
    this.getTippingPaymentMethodsProvider = getTippingPaymentMethodsProvider;
    this.getTippingPaymentStatusProvider = getTippingPaymentStatusProvider;
    this.getSelectedSubPaymentMethodProvider = getSelectedSubPaymentMethodProvider;
    this.getTipDistributionPolicyProvider = getTipDistributionPolicyProvider;
    this.getOrderDetailsProvider = getOrderDetailsProvider;
    this.getPaymentMethodsProvider = getPaymentMethodsProvider;
    this.getTippingOrderTotalProvider = getTippingOrderTotalProvider;
    this.placeTipPaymentProvider = placeTipPaymentProvider;
    this.tippingUiModelMapperProvider = tippingUiModelMapperProvider;
    this.tippingPaymentMethodUiMapperProvider = tippingPaymentMethodUiMapperProvider;
    this.analyticsPaymentMethodMapperProvider = analyticsPaymentMethodMapperProvider;
    this.analyticsTippingStatusConverterProvider = analyticsTippingStatusConverterProvider;
    this.getPartnerTypeProvider = getPartnerTypeProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * Every call resolves all nineteen providers once and returns a new view model. If any provider
   * throws, this method returns no instance, because a partly built one is held only in a local
   * variable.
   */
  @Override
  public RevampedTipDriverViewModel get() {
    // Sixteen values are fetched in constructor parameter order. Every parameter has a distinct
    // type, so a misordered argument fails to compile instead of silently swapping two
    // dependencies.
    RevampedTipDriverViewModel instance = newInstance(configRepositoryProvider.get(), getTippingOptionsProvider.get(), getTippingPaymentMethodsProvider.get(), getTippingPaymentStatusProvider.get(), getSelectedSubPaymentMethodProvider.get(), getTipDistributionPolicyProvider.get(), getOrderDetailsProvider.get(), getPaymentMethodsProvider.get(), getTippingOrderTotalProvider.get(), placeTipPaymentProvider.get(), tippingUiModelMapperProvider.get(), tippingPaymentMethodUiMapperProvider.get(), analyticsPaymentMethodMapperProvider.get(), analyticsTippingStatusConverterProvider.get(), getPartnerTypeProvider.get(), dispatchersProvider.get());
    // Field injection follows construction, so these three base members are not yet set by this
    // factory while the constructor runs. Only the returned instance carries all nineteen
    // dependencies.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  /**
   * Static form of the constructor that takes the same nineteen providers in the same order and
   * returns the concrete factory type, not just the Factory interface.
   */
  public static RevampedTipDriverViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetTippingOptions> getTippingOptionsProvider,
      Provider<GetTippingPaymentMethods> getTippingPaymentMethodsProvider,
      Provider<GetTippingPaymentStatus> getTippingPaymentStatusProvider,
      Provider<GetSelectedSubPaymentMethod> getSelectedSubPaymentMethodProvider,
      Provider<GetTipDistributionPolicy> getTipDistributionPolicyProvider,
      Provider<GetOrderDetails> getOrderDetailsProvider,
      Provider<GetPaymentMethods> getPaymentMethodsProvider,
      Provider<GetTippingOrderTotal> getTippingOrderTotalProvider,
      Provider<PlaceTipPayment> placeTipPaymentProvider,
      Provider<TippingUiModelMapper> tippingUiModelMapperProvider,
      Provider<TippingPaymentMethodUiMapper> tippingPaymentMethodUiMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsTippingStatusConverter> analyticsTippingStatusConverterProvider,
      Provider<GetPartnerType> getPartnerTypeProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new RevampedTipDriverViewModel_Factory(configRepositoryProvider, getTippingOptionsProvider, getTippingPaymentMethodsProvider, getTippingPaymentStatusProvider, getSelectedSubPaymentMethodProvider, getTipDistributionPolicyProvider, getOrderDetailsProvider, getPaymentMethodsProvider, getTippingOrderTotalProvider, placeTipPaymentProvider, tippingUiModelMapperProvider, tippingPaymentMethodUiMapperProvider, analyticsPaymentMethodMapperProvider, analyticsTippingStatusConverterProvider, getPartnerTypeProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Builds the view model directly from resolved values and bypasses every provider. The result
   * still lacks the three base class analytics members, which callers of this method must set
   * themselves through BaseViewModel_MembersInjector, as get() does. Null arguments are passed
   * straight to the constructor without any check here.
   */
  public static RevampedTipDriverViewModel newInstance(ConfigRepository configRepository,
      GetTippingOptions getTippingOptions, GetTippingPaymentMethods getTippingPaymentMethods,
      GetTippingPaymentStatus getTippingPaymentStatus,
      GetSelectedSubPaymentMethod getSelectedSubPaymentMethod,
      GetTipDistributionPolicy getTipDistributionPolicy, GetOrderDetails getOrderDetails,
      GetPaymentMethods getPaymentMethods, GetTippingOrderTotal getTippingOrderTotal,
      PlaceTipPayment placeTipPayment, TippingUiModelMapper tippingUiModelMapper,
      TippingPaymentMethodUiMapper tippingPaymentMethodUiMapper,
      AnalyticsPaymentMethodMapper analyticsPaymentMethodMapper,
      AnalyticsTippingStatusConverter analyticsTippingStatusConverter,
      GetPartnerType getPartnerType, CoroutineContextProvider dispatchers) {
    return new RevampedTipDriverViewModel(configRepository, getTippingOptions, getTippingPaymentMethods, getTippingPaymentStatus, getSelectedSubPaymentMethod, getTipDistributionPolicy, getOrderDetails, getPaymentMethods, getTippingOrderTotal, placeTipPayment, tippingUiModelMapper, tippingPaymentMethodUiMapper, analyticsPaymentMethodMapper, analyticsTippingStatusConverter, getPartnerType, dispatchers);
  }
}
