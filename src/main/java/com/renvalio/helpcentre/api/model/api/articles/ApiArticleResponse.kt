/*
 * The help-article file of one country and language: its categories, each with its articles.
 */
package com.renvalio.helpcentre.api.model.api.articles

import kotlinx.serialization.Serializable

@Serializable
data class ApiArticleResponse(
    val categories: List<ApiArticleCategory> = emptyList(),
)

@Serializable
data class ApiArticleCategory(
    val id: String,
    val name: String,
    val articles: List<ApiArticle> = emptyList(),
)

@Serializable
data class ApiArticle(
    val id: String,
    val title: String,
    val body: String? = null,
)
