/*
 * Builds RestaurantInfoViewModel instances for Dagger from eleven providers held in final fields.
 * The constructor and create only store the providers. Each get() asks the first eight providers
 * for values and passes them in order to newInstance, which calls the view model's constructor. It
 * then sets three base view-model members through BaseViewModel_MembersInjector before returning.
 * No view model is cached, so every get() yields a new one, and a failing provider shows up only
 * when get() runs, not when the factory is built.
 */
package com.telvinor.android.activity.content.aboutrestaurant.info;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.restaurantinfo.GetDeliveryDetails;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.android.menu.uimapper.ImpressumUiMapper;
import com.telvinor.android.optimizely.usecase.IsOmnibusEnabled;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.usecase.GetHygieneRating;
import com.telvinor.android.usecase.GetImpressum;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantInfoViewModel_Factory implements Factory<RestaurantInfoViewModel> {
  /**
   * Each field holds a Provider, not a value, so get() asks it again on every call. Whether
   * repeated calls return one shared object is decided by that provider, not here.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<GetImpressum> getImpressumProvider;

  private final Provider<GetDeliveryDetails> getDeliveryDetailsProvider;

  private final Provider<GetHygieneRating> getHygieneRatingProvider;

  private final Provider<IsOmnibusEnabled> isOmnibusEnabledProvider;

  private final Provider<GetCountry> getCountryProvider;

  private final Provider<ImpressumUiMapper> impressumUiMapperProvider;

  /**
   * These last three providers are not constructor arguments. get() uses them only to fill base
   * view-model fields after the object exists.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public RestaurantInfoViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetImpressum> getImpressumProvider,
      Provider<GetDeliveryDetails> getDeliveryDetailsProvider,
      Provider<GetHygieneRating> getHygieneRatingProvider,
      Provider<IsOmnibusEnabled> isOmnibusEnabledProvider, Provider<GetCountry> getCountryProvider,
      Provider<ImpressumUiMapper> impressumUiMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // Only assignments happen here: no provider is called or null-checked, so a null argument goes
    // unnoticed until get() dereferences that field and throws NullPointerException.
    this.configRepositoryProvider = configRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.getImpressumProvider = getImpressumProvider;
    this.getDeliveryDetailsProvider = getDeliveryDetailsProvider;
    this.getHygieneRatingProvider = getHygieneRatingProvider;
    this.isOmnibusEnabledProvider = isOmnibusEnabledProvider;
    this.getCountryProvider = getCountryProvider;
    this.impressumUiMapperProvider = impressumUiMapperProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public RestaurantInfoViewModel get() {
    // Java evaluates these arguments left to right, so the providers are asked in parameter order,
    // from configRepositoryProvider first to impressumUiMapperProvider eighth. If any of them
    // throws, get() stops before the view model is built.
    RestaurantInfoViewModel instance = newInstance(configRepositoryProvider.get(), dispatchersProvider.get(), getImpressumProvider.get(), getDeliveryDetailsProvider.get(), getHygieneRatingProvider.get(), isOmnibusEnabledProvider.get(), getCountryProvider.get(), impressumUiMapperProvider.get());
    // Member injection runs only after construction, so code inside the view model's constructor
    // cannot see these three fields yet. If, say, trackingManagerProvider.get() throws, the object
    // already built with two members set is dropped and the exception reaches the caller of get().
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  public static RestaurantInfoViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetImpressum> getImpressumProvider,
      Provider<GetDeliveryDetails> getDeliveryDetailsProvider,
      Provider<GetHygieneRating> getHygieneRatingProvider,
      Provider<IsOmnibusEnabled> isOmnibusEnabledProvider, Provider<GetCountry> getCountryProvider,
      Provider<ImpressumUiMapper> impressumUiMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // create only wraps the providers, so no dependency is requested until the first get().
    return new RestaurantInfoViewModel_Factory(configRepositoryProvider, dispatchersProvider, getImpressumProvider, getDeliveryDetailsProvider, getHygieneRatingProvider, isOmnibusEnabledProvider, getCountryProvider, impressumUiMapperProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  public static RestaurantInfoViewModel newInstance(ConfigRepository configRepository,
      CoroutineContextProvider dispatchers, GetImpressum getImpressum,
      GetDeliveryDetails getDeliveryDetails, GetHygieneRating getHygieneRating,
      IsOmnibusEnabled isOmnibusEnabled, GetCountry getCountry,
      ImpressumUiMapper impressumUiMapper) {
    // The eight values go straight to the constructor. A caller that uses newInstance directly
    // gets an object whose three base view-model members are still unset.
    return new RestaurantInfoViewModel(configRepository, dispatchers, getImpressum, getDeliveryDetails, getHygieneRating, isOmnibusEnabled, getCountry, impressumUiMapper);
  }
}
