package com.telvinor.android.domain.country.usecase

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.domain.country.repository.CountryRepository
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import javax.inject.Inject

class GetCountryLogoLastModified @Inject constructor(
    private val countryRepository: CountryRepository
) : NoParamsResultUseCase<String, Nothing> {

    /**
     * Reading headerFields opens a real network request on the calling coroutine, which is
     * closed once the header is read; a missing header gives "".
     */
    override suspend fun execute(): TResult.Success<String> {
        val url = URL(countryRepository.getCountry().logoUrl)
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection?
        val lastModified = connection?.headerFields?.get("Last-Modified")?.firstOrNull() ?: ""
        (connection as? HttpURLConnection)?.disconnect()
        return success(lastModified)
    }
}
