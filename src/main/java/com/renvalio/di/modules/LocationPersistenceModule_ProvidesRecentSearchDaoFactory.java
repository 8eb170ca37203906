/*
 * Supplies a RecentSearchDao on demand: get() asks the location database provider for a
 * LocationDatabase and hands it to LocationPersistenceModule.providesRecentSearchDao. The provider
 * is read only inside get(), so building the factory does not obtain a database.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dao.RecentSearchDao;

import com.renvalio.location.api.db.recentsearch.LocationDatabase;

public final class LocationPersistenceModule_ProvidesRecentSearchDaoFactory implements Factory<RecentSearchDao> {
  private final LocationPersistenceModule module;

  private final Provider<LocationDatabase> locationDatabaseProvider;

  public LocationPersistenceModule_ProvidesRecentSearchDaoFactory(LocationPersistenceModule module,
      Provider<LocationDatabase> locationDatabaseProvider) {
    this.module = module;
    this.locationDatabaseProvider = locationDatabaseProvider;
  }

  @Override
  public RecentSearchDao get() {
    // Each call fetches the database and calls the module again. This class caches nothing, so any
    // single-instance behaviour must come from the provider or from how this factory is bound.
    return providesRecentSearchDao(module, locationDatabaseProvider.get());
  }

  public static LocationPersistenceModule_ProvidesRecentSearchDaoFactory create(
      LocationPersistenceModule module, javax.inject.Provider<LocationDatabase> locationDatabaseProvider) {
    return new LocationPersistenceModule_ProvidesRecentSearchDaoFactory(module, Providers.asDaggerProvider(locationDatabaseProvider));
  }

  public static LocationPersistenceModule_ProvidesRecentSearchDaoFactory create(
      LocationPersistenceModule module,
      Provider<LocationDatabase> locationDatabaseProvider) {
    return new LocationPersistenceModule_ProvidesRecentSearchDaoFactory(module, locationDatabaseProvider);
  }

  public static RecentSearchDao providesRecentSearchDao(LocationPersistenceModule instance,
      LocationDatabase locationDatabase) {
    // A null from the module is rejected here, so a null DAO never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.providesRecentSearchDao(locationDatabase));
  }
}
