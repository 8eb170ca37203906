/*
 * Turns a RecentSearchDao into a RecentSearchRepository: get() asks the DAO provider for a DAO and
 * passes it to the module's providesRecentSearchRepository. Nothing is resolved at construction,
 * and nothing is cached between calls.
 */
package com.renvalio.di.modules;

import injection.Factory;
import injection.InjectionProvider;
import injection.Preconditions;
import injection.Providers;

import dao.RecentSearchDao;

import inject.Provider;

import repository.RecentSearchRepository;

public final class LocationPersistenceModule_ProvidesRecentSearchRepositoryFactory implements Factory<RecentSearchRepository> {
  private final LocationPersistenceModule module;

  private final InjectionProvider<RecentSearchDao> recentSearchDaoProvider;

  public LocationPersistenceModule_ProvidesRecentSearchRepositoryFactory(
      LocationPersistenceModule module,
      InjectionProvider<RecentSearchDao> recentSearchDaoProvider) {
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
      LocationPersistenceModule module, Provider<RecentSearchDao> recentSearchDaoProvider) {
    // Wraps the plain Provider with Providers.asDaggerProvider, so the constructor only ever sees
    // an InjectionProvider.
    return new LocationPersistenceModule_ProvidesRecentSearchRepositoryFactory(module, Providers.asDaggerProvider(recentSearchDaoProvider));
  }

  public static LocationPersistenceModule_ProvidesRecentSearchRepositoryFactory create(
      LocationPersistenceModule module,
      InjectionProvider<RecentSearchDao> recentSearchDaoProvider) {
    return new LocationPersistenceModule_ProvidesRecentSearchRepositoryFactory(module, recentSearchDaoProvider);
  }

  public static RecentSearchRepository providesRecentSearchRepository(
      LocationPersistenceModule instance, RecentSearchDao recentSearchDao) {
    // A null repository from the module is rejected here.
    return Preconditions.checkNotNullFromProvides(instance.providesRecentSearchRepository(recentSearchDao));
  }
}
