/*
 * Common contract for the article-list sources. The HTTP verb and path come from each implementing
 * interface, so ArticleApi and ArticleProxyApi can be used in place of each other.
 */
package com.renvalio.helpcentre.api.service

import articles.ApiArticleListResponse

import retrofit2.http.Path

interface FaqArticleApi {

    /**  Fetch Article List from specified tenant
     * @param tenant which is the domain/tenant to fetch data for
     * @param locale the locale to fetch
     */
    suspend fun fetchArticleList(
        @Path(PATH_TENANT) tenant: String,
        @Path(PATH_LOCALE) locale: String
    ): ApiArticleListResponse

    companion object {
        const val PATH_TENANT = "tenant"
        const val PATH_LOCALE = "locale"
        const val HEADER_TENANT = "x-tenant"
    }
}
