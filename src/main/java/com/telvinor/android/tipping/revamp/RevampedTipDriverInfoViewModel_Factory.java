/*
 * Builds RevampedTipDriverInfoViewModel instances for Dagger by combining constructor injection
 * with field injection. Seven providers are stored. get() resolves four of them to call the
 * constructor through newInstance, then sets the three analytics members of the base class through
 * BaseViewModel_MembersInjector before returning. Because those three are assigned only after the
 * constructor returns, constructor code cannot rely on this factory having set them.
 */
package com.telvinor.android.tipping.revamp;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.partnertype.GetPartnerType;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.tipping.revamp.presentation.TipDriverInfoUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The first four providers feed the constructor; the last three are used only after construction,
 * for base class fields.
 */
public final class RevampedTipDriverInfoViewModel_Factory implements Factory<RevampedTipDriverInfoViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<TipDriverInfoUiMapper> uiMapperProvider;

  private final Provider<GetPartnerType> getPartnerTypeProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called, so one factory can
   * produce many instances.
   */
  public RevampedTipDriverInfoViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TipDriverInfoUiMapper> uiMapperProvider,
      Provider<GetPartnerType> getPartnerTypeProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.uiMapperProvider = uiMapperProvider;
    this.getPartnerTypeProvider = getPartnerTypeProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * Each call builds a new view model and calls get() on all seven providers once. If a provider
   * throws after construction, the partly injected instance is dropped, since only a local
   * variable refers to it.
   */
  @Override
  public RevampedTipDriverInfoViewModel get() {
    RevampedTipDriverInfoViewModel instance = newInstance(configRepositoryProvider.get(), uiMapperProvider.get(), getPartnerTypeProvider.get(), dispatchersProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor that passes the seven providers through unchanged.
   */
  public static RevampedTipDriverInfoViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TipDriverInfoUiMapper> uiMapperProvider,
      Provider<GetPartnerType> getPartnerTypeProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new RevampedTipDriverInfoViewModel_Factory(configRepositoryProvider, uiMapperProvider, getPartnerTypeProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Builds the view model from ready values without touching any provider. The result lacks the
   * three base class analytics members, so a caller using this method directly must inject them
   * itself, as get() does. Arguments are passed on without a null check.
   */
  public static RevampedTipDriverInfoViewModel newInstance(ConfigRepository configRepository,
      TipDriverInfoUiMapper uiMapper, GetPartnerType getPartnerType,
      CoroutineContextProvider dispatchers) {
    return new RevampedTipDriverInfoViewModel(configRepository, uiMapper, getPartnerType, dispatchers);
  }
}
