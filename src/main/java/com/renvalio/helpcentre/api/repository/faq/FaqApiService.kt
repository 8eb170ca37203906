/*
 * Retrofit service that fetches the whole help-article list for one country and language as one
 * JSON file, suspending until it has been parsed.
 */
package com.renvalio.helpcentre.api.repository.faq

import com.renvalio.helpcentre.api.model.api.articles.ApiArticleResponse

import network.ApiCall

import retrofit2.http.GET
import retrofit2.http.Path

interface FaqApiService {

    @GET("v2/{countryCode}/{language}-helparticles.json")
    @ApiCall
    suspend fun getArticles(
        @Path("countryCode") countryCode: String,
        @Path("language") language: String
    ): ApiArticleResponse
}
