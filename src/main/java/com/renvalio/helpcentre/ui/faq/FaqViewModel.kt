/*
 * Holds the FAQ screen's state in one StateFlow. Every change is a copy-on-update, so fields a
 * step does not name keep their values. loadCategory fetches the repository's sections, picks the
 * topics and may open an article. loadArticle and closeArticle touch only the open article, and
 * the two setters record the layout the screen reports. Repository calls run in viewModelScope, so
 * they stop when the ViewModel is cleared.
 */
package com.renvalio.helpcentre.ui.faq

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.helpcentre.api.model.api.articles.ApiArticle
import com.renvalio.helpcentre.repository.HelpArticleRepository
import com.renvalio.helpcentre.util.ArticleContentType
import com.renvalio.helpcentre.util.ScreenContentType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The FAQ: one category's topics and the topic (article) open beside or over them.
 */
@HiltViewModel
class FaqViewModel @Inject constructor(private val repository: HelpArticleRepository) : ViewModel() {

    /**
     * Starts in loading with no topics, so the first frame shows progress rather than an empty
     * list.
     */
    data class UiState(
        val loading: Boolean = true,
        val error: Boolean = false,
        val categoryTitle: String? = null,
        val topics: List<ApiArticle> = emptyList(),
        val openArticle: ApiArticle? = null,
        val contentType: ScreenContentType = ScreenContentType.SINGLE_PANE,
        val articleContentType: ArticleContentType = ArticleContentType.FULL_SCREEN,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    /** Loads the category's topics (every topic when [category] is null) and opens [article] if given. */
    fun loadCategory(category: String?, article: String?) {
        // Sets loading and clears any earlier error before the fetch, so a retry replaces the
        // error with progress at once.
        _uiState.update { it.copy(loading = true, error = false) }
        viewModelScope.launch {
            try {
                val sections = repository.sections()
                // A category id that matches no section gives null here; every section's topics
                // are then listed with no title, the same as for a null category.
                val section = category?.let { id -> sections.firstOrNull { it.id == id } }
                val topics = section?.articles ?: sections.flatMap { it.articles }
                _uiState.update {
                    it.copy(
                        loading = false, categoryTitle = section?.title, topics = topics,
                        openArticle = article?.let { id -> repository.article(id) } ?: it.openArticle,
                    )
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(loading = false, error = true) }
            }
        }
    }

    fun setContentType(contentType: ScreenContentType) = _uiState.update { it.copy(contentType = contentType) }

    fun loadArticle(id: String) {
        viewModelScope.launch {
            val article = try { repository.article(id) } catch (e: Exception) { null }
            // A failed fetch both closes the article and sets the error flag; a successful one
            // clears an error left by loadCategory. Loading is left as it is.
            _uiState.update { it.copy(openArticle = article, error = article == null) }
        }
    }

    fun setArticleContentType(articleContentType: ArticleContentType) = _uiState.update { it.copy(articleContentType = articleContentType) }

    fun closeArticle() = _uiState.update { it.copy(openArticle = null) }
}
