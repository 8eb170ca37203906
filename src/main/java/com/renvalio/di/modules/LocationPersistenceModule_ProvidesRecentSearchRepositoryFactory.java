/*
 * Turns a RecentSearchDao into a RecentSearchRepository: get() asks the DAO provider for a DAO and
 * passes it to the module's providesRecentSearchRepository. Nothing is resolved at construction,
 * and nothing is cached between calls.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dao.RecentSearchDao;

import repository.RecentSearchRepository;

public final class LocationPersistenceModule_ProvidesRecentSearchRepositoryFactory implements Factory<RecentSearchRepository> {
  private final LocationPersistenceModule module;

  private final Provider<RecentSearchDao> recentSearchDaoProvider;

  public LocationPersistenceModule_ProvidesRecentSearchRepositoryFactory(
      LocationPersistenceModule module,
      Provider<RecentSearchDao> recentSearchDaoProvider) {
    this.module = module;
    this.recentSearchDaoProvider = recentSearchDaoProvider;
  }

  @Override
  public RecentSearchRepository get() {
    // Every get() does a fresh DAO lookup and a fresh module call. Reuse of one repository depends
    // on how the provider chain is scoped, not on this class.
    return providesRecentSearchRepository(module, recentSearchDaoProvider.get());
  }

  public static LocationPersistenceModule_ProvidesRecentSearchRepositoryFactory create(
      LocationPersistenceModule module, javax.inject.Provider<RecentSearchDao> recentSearchDaoProvider) {
    // Wraps the plain javax.inject.Provider with Providers.asDaggerProvider, so the constructor only ever sees
    // a Provider.
    return new LocationPersistenceModule_ProvidesRecentSearchRepositoryFactory(module, Providers.asDaggerProvider(recentSearchDaoProvider));
  }

  public static LocationPersistenceModule_ProvidesRecentSearchRepositoryFactory create(
      LocationPersistenceModule module,
      Provider<RecentSearchDao> recentSearchDaoProvider) {
    return new LocationPersistenceModule_ProvidesRecentSearchRepositoryFactory(module, recentSearchDaoProvider);
  }

  public static RecentSearchRepository providesRecentSearchRepository(
      LocationPersistenceModule instance, RecentSearchDao recentSearchDao) {
    // A null repository from the module is rejected here.
    return Preconditions.checkNotNullFromProvides(instance.providesRecentSearchRepository(recentSearchDao));
  }
}
