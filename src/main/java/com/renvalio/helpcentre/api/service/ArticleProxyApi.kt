/*
 * Article-list source that puts both tenant and locale in the path, so tenant "uk" with locale
 * "en" requests uk/en-helparticles.json, always with Accept-Version 15.
 */
package com.renvalio.helpcentre.api.service

import articles.ApiArticleListResponse

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface ArticleProxyApi : FaqArticleApi {

    @GET("{tenant}/{locale}-helparticles.json")
    @Headers("Accept-Version: 15")
    override suspend fun fetchArticleList(
        @Path(FaqArticleApi.PATH_TENANT) tenant: String,
        @Path(FaqArticleApi.PATH_LOCALE) locale: String
    ): ApiArticleListResponse
}
