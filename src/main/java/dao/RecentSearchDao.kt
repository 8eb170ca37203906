/*
 * Stores searched queries per country with the time of each search, and reads back the newest ones
 * for a country.
 */
package dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Reads and writes the recent_search table. */
class RecentSearchDao(private val helper: SQLiteOpenHelper) {
    fun upsert(country: String, query: String, searchedAt: Long) {
        val values = ContentValues().apply {
            put("country", country)
            put("query", query)
            put("searched_at", searchedAt)
        }
        // CONFLICT_REPLACE removes any row that clashes on a unique constraint of recent_search
        // before inserting. Whether a repeated query replaces its old row therefore depends on
        // those constraints.
        helper.writableDatabase.insertWithOnConflict("recent_search", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Newest first by searched_at, capped at limit rows; use closes the cursor even if reading
     * fails.
     */
    fun newest(country: String, limit: Int): List<String> =
        helper.readableDatabase.query(
            "recent_search", arrayOf("query"), "country = ?", arrayOf(country), null, null, "searched_at DESC", limit.toString(),
        ).use { cursor -> List(cursor.count) { cursor.moveToNext(); cursor.getString(0) } }
}
