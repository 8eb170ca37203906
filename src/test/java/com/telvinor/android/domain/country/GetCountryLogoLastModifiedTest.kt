/*
 * Checks that GetCountryLogoLastModified reads the Last-Modified time of the country's logo URL
 * from a StandInServer with OtherPartsRoutes, and gives an empty result when no logo is stored at
 * that URL.
 */
package com.telvinor.android.domain.country

import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.country.usecase.GetCountryLogoLastModified
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.OtherPartsRoutes
import standin.StandInServer

class GetCountryLogoLastModifiedTest {
    /**
     * Each call builds the use case over a GB country whose logo URL is the given address.
     */
    private fun lastModified(url: String) = runBlocking {
        GetCountryLogoLastModified(object : CountryRepository {
            override val country: Country? = null
            override suspend fun getCountry() = Country(isoCode = "GB", logoUrl = url)
        }).execute().value
    }

    @Test
    fun givesTheLogosLastModifiedElseNothing() = StandInServer(listOf(OtherPartsRoutes)).use { server ->
        val base = server.start()
        // Stores a logo at gb.png first so that the path has a modification time; close() releases
        // the response.
        OkHttpClient().newCall(Request.Builder().url(base + "logos/gb.png").put("logo".toRequestBody()).build()).execute().close()
        // An HTTP date ends in GMT.
        assertTrue(lastModified(base + "logos/gb.png").endsWith(" GMT"))
        assertEquals("", lastModified(base + "logos/ie.png"))
    }
}
