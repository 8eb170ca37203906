/*
 * Saves and reads recent search queries per country through the DAO, with each save stamped with
 * the current time.
 */
package repository

import dao.RecentSearchDao

/** The recent searches, stored per country. */
class RecentSearchRepository(private val dao: RecentSearchDao) {
    fun add(country: String, query: String) = dao.upsert(country, query, System.currentTimeMillis())

    fun recent(country: String, limit: Int): List<String> = dao.newest(country, limit)
}
