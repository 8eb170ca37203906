/*
 * Builds a RecentSearchManager from four dependencies: a recent-search repository, coroutine
 * dispatchers, the app component config and a country code. get() resolves each provider and
 * passes the values to the module's providesRecentSearchManager$di_release. Construction only
 * stores the module and the providers, so nothing is resolved until get() runs.
 */
package com.renvalio.di.modules;

import appconfig.CountryCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.renvalio.di.config.AppComponentConfig;

import coroutines.CoroutineDispatchers;

import search.RecentSearchManager;

import repository.RecentSearchRepository;

public final class LocationPersistenceModule_ProvidesRecentSearchManager$di_releaseFactory implements Factory<RecentSearchManager> {
  private final LocationPersistenceModule module;

  private final Provider<RecentSearchRepository> recentSearchRepositoryProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<AppComponentConfig> appComponentConfigProvider;

  private final Provider<CountryCode> countryCodeProvider;

  /**
   * Only stores references; no provider is called until get().
   */
  public LocationPersistenceModule_ProvidesRecentSearchManager$di_releaseFactory(
      LocationPersistenceModule module,
      Provider<RecentSearchRepository> recentSearchRepositoryProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<CountryCode> countryCodeProvider) {
    this.module = module;
    this.recentSearchRepositoryProvider = recentSearchRepositoryProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.appComponentConfigProvider = appComponentConfigProvider;
    this.countryCodeProvider = countryCodeProvider;
  }

  @Override
  public RecentSearchManager get() {
    // Java evaluates arguments left to right, so the providers are resolved in the order
    // repository, dispatchers, config, country code, and any side effect of one happens before the
    // next is asked. Every call resolves all four again and calls the module afresh.
    return providesRecentSearchManager$di_release(module, recentSearchRepositoryProvider.get(), coroutineDispatchersProvider.get(), appComponentConfigProvider.get(), countryCodeProvider.get());
  }

  /**
   * Accepts plain javax.inject.Provider instances and adapts each one with Providers.asDaggerProvider before
   * delegating to the constructor, so callers holding either provider type get an equivalent
   * factory.
   */
  public static LocationPersistenceModule_ProvidesRecentSearchManager$di_releaseFactory create(
      LocationPersistenceModule module,
      javax.inject.Provider<RecentSearchRepository> recentSearchRepositoryProvider,
      javax.inject.Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider,
      javax.inject.Provider<CountryCode> countryCodeProvider) {
    return new LocationPersistenceModule_ProvidesRecentSearchManager$di_releaseFactory(module, Providers.asDaggerProvider(recentSearchRepositoryProvider), Providers.asDaggerProvider(coroutineDispatchersProvider), Providers.asDaggerProvider(appComponentConfigProvider), Providers.asDaggerProvider(countryCodeProvider));
  }

  /**
   * Overload for providers that are already Provider instances; they are passed through
   * unchanged.
   */
  public static LocationPersistenceModule_ProvidesRecentSearchManager$di_releaseFactory create(
      LocationPersistenceModule module,
      Provider<RecentSearchRepository> recentSearchRepositoryProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<CountryCode> countryCodeProvider) {
    return new LocationPersistenceModule_ProvidesRecentSearchManager$di_releaseFactory(module, recentSearchRepositoryProvider, coroutineDispatchersProvider, appComponentConfigProvider, countryCodeProvider);
  }

  public static RecentSearchManager providesRecentSearchManager$di_release(
      LocationPersistenceModule instance, RecentSearchRepository recentSearchRepository,
      CoroutineDispatchers coroutineDispatchers, AppComponentConfig appComponentConfig,
      CountryCode countryCode) {
    // The module's result goes through checkNotNullFromProvides, so a null manager fails here
    // instead of later in a caller.
    return Preconditions.checkNotNullFromProvides(instance.providesRecentSearchManager$di_release(recentSearchRepository, coroutineDispatchers, appComponentConfig, countryCode));
  }
}
