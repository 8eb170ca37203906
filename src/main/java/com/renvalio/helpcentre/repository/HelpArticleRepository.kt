/*
 * Fetches every help section for the configured tenant and language on first use, then answers
 * section and article lookups from that cached list.
 */
package com.renvalio.helpcentre.repository

import com.renvalio.helpcentre.api.model.api.articles.ApiArticle
import com.renvalio.helpcentre.api.model.api.articles.ApiSection
import com.renvalio.helpcentre.api.repository.faq.FaqApiService
import javax.inject.Inject
import javax.inject.Singleton
import wk.HelpCentreConfiguration

/**
 * The help articles of the app's country and language, fetched once and kept.
 */
@Singleton
class HelpArticleRepository @Inject constructor(
    private val api: FaqApiService,
    private val configuration: HelpCentreConfiguration,
) {
    /**
     * Stays null until a fetch succeeds. A fetch that throws leaves it null, so the next call
     * fetches again.
     */
    private var sections: List<ApiSection>? = null

    suspend fun sections(): List<ApiSection> =
        sections ?: api.getArticles(configuration.tenant, configuration.language).sections.also { sections = it }

    /**
     * Returns the first section with a matching id, or null.
     */
    suspend fun section(id: String): ApiSection? = sections().firstOrNull { it.id == id }

    /**
     * Searches sections in order, so when the same id appears in two sections, the earlier one
     * wins.
     */
    suspend fun article(id: String): ApiArticle? = sections().flatMap { it.articles }.firstOrNull { it.id == id }
}
