/*
 * Decoded with kotlinx serialization. A missing actions field becomes an empty list, while any
 * other missing field makes decoding fail.
 */
package com.renvalio.helpcentre.api.model.api.articles

import kotlinx.serialization.Serializable

/**
 * The help-article file: sections, each with its articles.
 */
@Serializable
data class ApiArticleResponse(val sections: List<ApiSection>)

/**
 * id is the key that HelpArticleRepository.section matches against.
 */
@Serializable
data class ApiSection(val id: String, val title: String, val articles: List<ApiArticle>)

/**
 * actions holds plain names; ArticleViewModel keeps only "contact" and "chat".
 */
@Serializable
data class ApiArticle(val id: String, val title: String, val body: String, val actions: List<String> = emptyList())
