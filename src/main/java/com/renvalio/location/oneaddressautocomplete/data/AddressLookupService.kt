/*
 * Declares the address autocomplete call and a Hilt module that builds its Retrofit client, with
 * Gson, against the app's default URL.
 */
package com.renvalio.location.oneaddressautocomplete.data

import appconfig.AppConfiguration
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** The address-lookup service: the country's addresses that match what the user typed. */
interface AddressLookupService {
    /**
     * Resolved against the base URL, for example addresses/autocomplete?query=high&country=gb.
     */
    @GET("addresses/autocomplete")
    suspend fun autocomplete(@Query("query") query: String, @Query("country") country: String): AddressSuggestions
}

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Gson uses;
 * a body without addresses then reads as an empty list.
 */
class AddressSuggestions(val addresses: List<AddressSuggestion> = emptyList())

class AddressSuggestion(val line: String, val postcode: String, val latitude: Double, val longitude: Double)

@Module
@InstallIn(SingletonComponent::class)
object AddressLookupModule {
    /**
     * Not scoped, so each injection builds a new Retrofit client. Retrofit rejects a base URL that
     * does not end in "/".
     */
    @Provides
    fun addressLookupService(appConfiguration: AppConfiguration): AddressLookupService = Retrofit.Builder()
        .baseUrl(appConfiguration.defaultUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(AddressLookupService::class.java)
}
