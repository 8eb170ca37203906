/*
 * Opens location.db at schema version 1 and creates the recent_search table on first open;
 * recentSearchDao builds a dao on this helper.
 */
package com.renvalio.location.api.db.recentsearch

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dao.RecentSearchDao

/** The app's location database: the recent location searches, per country. */
class LocationDatabase(context: Context) : SQLiteOpenHelper(context, "location.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // The composite key allows one row per query in each country, so the same text searched in
        // two countries makes two rows.
        db.execSQL("CREATE TABLE recent_search (country TEXT NOT NULL, query TEXT NOT NULL, searched_at INTEGER NOT NULL, PRIMARY KEY (country, query))")
    }

    /**
     * Does nothing, so raising the version would leave the table as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun recentSearchDao() = RecentSearchDao(this)
}
