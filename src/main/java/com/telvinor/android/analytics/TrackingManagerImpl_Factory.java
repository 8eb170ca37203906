/*
 * Builds a TrackingManagerImpl from fifteen dependencies, each supplied through a javax.inject
 * Provider that is held until an instance is requested. The constructor, or the static create
 * method, only stores the providers. get() resolves every provider and hands the values to
 * newInstance, which calls TrackingManagerImpl's constructor. No result is cached, so each get()
 * call asks all fifteen providers again and returns a new TrackingManagerImpl. Callers that
 * already hold the resolved values can call newInstance directly and skip the providers.
 */
package com.telvinor.android.analytics;

import android.content.Context;

import com.telvinor.android.analytics.facebook.FacebookTracker;
import com.telvinor.android.analytics.mapper.SelectItemMapper;
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration;
import com.telvinor.android.domain.country.repository.CountryRepository;
import com.telvinor.android.domain.user.repository.UserRepository;
import com.telvinor.android.repositories.sharedId.repository.SharedIdRepository;
import com.telvinor.android.repositories.tracking.address.TrackingAddressRepository;
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so any code expecting a Provider of TrackingManagerImpl can use
 * this object and call get() on demand.
 */
public final class TrackingManagerImpl_Factory implements Factory<TrackingManagerImpl> {
  /**
   * Each of the fifteen provider fields is final and set once by the constructor. The fields are
   * read only in get(), in the same order as TrackingManagerImpl's constructor parameters.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsProxy> analyticsProvider;

  private final Provider<FacebookTracker> facebookTrackerProvider;

  private final Provider<TakeawayConfiguration> appConfigProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ClientIdsRepository> clientIdsRepositoryProvider;

  private final Provider<TrackingAddressRepository> trackingAddressRepositoryProvider;

  private final Provider<TrackingRestaurantRepository> trackingRestaurantRepositoryProvider;

  private final Provider<SelectItemMapper> selectItemMapperProvider;

  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsOrderModeMapper> analyticsOrderModeMapperProvider;

  private final Provider<AnalyticsRestaurantOpeningStatusMapper> analyticsRestaurantOpeningStatusMapperProvider;

  private final Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider;

  private final Provider<SharedIdRepository> sharedIdsRepositoryProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is resolved until get()
   * runs. There is no null check here, so a null provider only shows up later, as a
   * NullPointerException on the first get().
   */
  public TrackingManagerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<AnalyticsProxy> analyticsProvider,
      Provider<FacebookTracker> facebookTrackerProvider,
      Provider<TakeawayConfiguration> appConfigProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<TrackingAddressRepository> trackingAddressRepositoryProvider,
      Provider<TrackingRestaurantRepository> trackingRestaurantRepositoryProvider,
      Provider<SelectItemMapper> selectItemMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsOrderModeMapper> analyticsOrderModeMapperProvider,
      Provider<AnalyticsRestaurantOpeningStatusMapper> analyticsRestaurantOpeningStatusMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<SharedIdRepository> sharedIdsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.facebookTrackerProvider = facebookTrackerProvider;
    this.appConfigProvider = appConfigProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clientIdsRepositoryProvider = clientIdsRepositoryProvider;
    this.trackingAddressRepositoryProvider = trackingAddressRepositoryProvider;
    this.trackingRestaurantRepositoryProvider = trackingRestaurantRepositoryProvider;
    this.selectItemMapperProvider = selectItemMapperProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsOrderModeMapperProvider = analyticsOrderModeMapperProvider;
    this.analyticsRestaurantOpeningStatusMapperProvider = analyticsRestaurantOpeningStatusMapperProvider;
    this.analyticsPaymentMethodMapperProvider = analyticsPaymentMethodMapperProvider;
    this.sharedIdsRepositoryProvider = sharedIdsRepositoryProvider;
  }

  @Override
  public TrackingManagerImpl get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order,
    // from contextProvider to sharedIdsRepositoryProvider. If one of them throws, the later
    // providers are not called and no TrackingManagerImpl is built.
    return newInstance(contextProvider.get(), analyticsProvider.get(), facebookTrackerProvider.get(), appConfigProvider.get(), countryRepositoryProvider.get(), userRepositoryProvider.get(), clientIdsRepositoryProvider.get(), trackingAddressRepositoryProvider.get(), trackingRestaurantRepositoryProvider.get(), selectItemMapperProvider.get(), analyticsTitleManagerProvider.get(), analyticsOrderModeMapperProvider.get(), analyticsRestaurantOpeningStatusMapperProvider.get(), analyticsPaymentMethodMapperProvider.get(), sharedIdsRepositoryProvider.get());
  }

  /**
   * Static entry point that does exactly what the constructor does. The parameters keep the same
   * order, and that order must match the constructor's.
   */
  public static TrackingManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsProxy> analyticsProvider,
      Provider<FacebookTracker> facebookTrackerProvider,
      Provider<TakeawayConfiguration> appConfigProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<TrackingAddressRepository> trackingAddressRepositoryProvider,
      Provider<TrackingRestaurantRepository> trackingRestaurantRepositoryProvider,
      Provider<SelectItemMapper> selectItemMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsOrderModeMapper> analyticsOrderModeMapperProvider,
      Provider<AnalyticsRestaurantOpeningStatusMapper> analyticsRestaurantOpeningStatusMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<SharedIdRepository> sharedIdsRepositoryProvider) {
    return new TrackingManagerImpl_Factory(contextProvider, analyticsProvider, facebookTrackerProvider, appConfigProvider, countryRepositoryProvider, userRepositoryProvider, clientIdsRepositoryProvider, trackingAddressRepositoryProvider, trackingRestaurantRepositoryProvider, selectItemMapperProvider, analyticsTitleManagerProvider, analyticsOrderModeMapperProvider, analyticsRestaurantOpeningStatusMapperProvider, analyticsPaymentMethodMapperProvider, sharedIdsRepositoryProvider);
  }

  /**
   * Builds the manager from values that are already resolved, with no Provider involved. get()
   * routes through here, so any change to TrackingManagerImpl's constructor signature has to be
   * mirrored in this method, in get() and in the provider list.
   */
  public static TrackingManagerImpl newInstance(Context context, AnalyticsProxy analytics,
      FacebookTracker facebookTracker, TakeawayConfiguration appConfig,
      CountryRepository countryRepository, UserRepository userRepository,
      ClientIdsRepository clientIdsRepository, TrackingAddressRepository trackingAddressRepository,
      TrackingRestaurantRepository trackingRestaurantRepository, SelectItemMapper selectItemMapper,
      AnalyticsTitleManager analyticsTitleManager, AnalyticsOrderModeMapper analyticsOrderModeMapper,
      AnalyticsRestaurantOpeningStatusMapper analyticsRestaurantOpeningStatusMapper,
      AnalyticsPaymentMethodMapper analyticsPaymentMethodMapper,
      SharedIdRepository sharedIdsRepository) {
    return new TrackingManagerImpl(context, analytics, facebookTracker, appConfig, countryRepository, userRepository, clientIdsRepository, trackingAddressRepository, trackingRestaurantRepository, selectItemMapper, analyticsTitleManager, analyticsOrderModeMapper, analyticsRestaurantOpeningStatusMapper, analyticsPaymentMethodMapper, sharedIdsRepository);
  }
}
