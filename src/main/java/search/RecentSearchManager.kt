/*
 * Keeps and reads the user's recent searches for the app's country, running each repository call
 * on the IO dispatcher.
 */
package search

import appconfig.CountryCode
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import repository.RecentSearchRepository

/** The user's recent location searches in the app's country, newest first. */
class RecentSearchManager(
    private val repository: RecentSearchRepository,
    private val dispatchers: CoroutineDispatchers,
    private val countryCode: CountryCode,
) {
    /**
     * Stored under the country's name, so searches made in one country never show in another.
     */
    suspend fun add(query: String) = withContext(dispatchers.io) { repository.add(countryCode.name, query) }

    /**
     * Asks the repository for at most MAX_RECENT (10) entries for this country.
     */
    suspend fun recentSearches(): List<String> = withContext(dispatchers.io) { repository.recent(countryCode.name, MAX_RECENT) }

    private companion object {
        const val MAX_RECENT = 10
    }
}
