/*
 * Builds the recent-search chain from the location database: the DAO taken from that database, a
 * repository over the DAO, and the search manager over the repository, the coroutine dispatchers
 * and the country code.
 */
package com.renvalio.di.modules

import appconfig.CountryCode
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.location.api.db.recentsearch.LocationDatabase
import coroutines.CoroutineDispatchers
import dao.RecentSearchDao
import repository.RecentSearchRepository
import search.RecentSearchManager

class LocationPersistenceModule {
    fun providesRecentSearchDao(locationDatabase: LocationDatabase): RecentSearchDao = locationDatabase.recentSearchDao()

    fun providesRecentSearchRepository(recentSearchDao: RecentSearchDao) = RecentSearchRepository(recentSearchDao)

    /**
     * Internal, so only callers inside the same Kotlin module can reach it; the manager gets only
     * the repository, dispatchers and country code.
     */
    internal fun providesRecentSearchManager(
        recentSearchRepository: RecentSearchRepository,
        dispatchers: CoroutineDispatchers,
        appComponentConfig: AppComponentConfig,
        countryCode: CountryCode,
    ) = RecentSearchManager(recentSearchRepository, dispatchers, countryCode)
}
