/*
 * Article-list source that sends the tenant as the x-tenant header and puts only the locale into
 * the file path.
 */
package com.renvalio.helpcentre.api.service

import articles.ApiArticleListResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

internal interface ArticleApi : FaqArticleApi {

    @GET("{locale}-helparticles.json")
    override suspend fun fetchArticleList(
        @Header(FaqArticleApi.HEADER_TENANT) tenant: String,
        @Path(FaqArticleApi.PATH_LOCALE) locale: String
    ): ApiArticleListResponse
}
