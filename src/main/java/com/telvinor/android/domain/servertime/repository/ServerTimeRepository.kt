/*
 * Fetches the server's current time for a given country.
 */
package com.telvinor.android.domain.servertime.repository

import com.telvinor.android.domain.country.model.Country
import java.util.Date

interface ServerTimeRepository {
    suspend fun getServerTime(country: Country): Date
}
