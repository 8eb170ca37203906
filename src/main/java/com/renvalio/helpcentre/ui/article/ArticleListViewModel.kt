/*
 * loadArticles sets Loading, then in viewModelScope asks the repository for one section or for all
 * of them and publishes Loaded or Error through a StateFlow that the UI collects.
 */
package com.renvalio.helpcentre.ui.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.helpcentre.api.model.api.articles.ApiArticle
import com.renvalio.helpcentre.repository.HelpArticleRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The articles of one help section; with no section, the articles of every section.
 */
@HiltViewModel
class ArticleListViewModel @Inject constructor(private val repository: HelpArticleRepository) : ViewModel() {

    /**
     * Loaded carries a null title when every section is shown.
     */
    sealed class State {
        object Loading : State()
        object Error : State()
        data class Loaded(val title: String?, val articles: List<ApiArticle>) : State()
    }

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state

    /**
     * An empty sectionId lists all sections' articles, flattened in order. An unknown id gives
     * Error, just as a thrown exception does.
     */
    fun loadArticles(sectionId: String) {
        _state.value = State.Loading
        // Each call launches a new coroutine without cancelling an earlier one, so whichever
        // finishes last sets the state.
        viewModelScope.launch {
            _state.value = try {
                if (sectionId.isEmpty()) {
                    State.Loaded(null, repository.sections().flatMap { it.articles })
                } else {
                    repository.section(sectionId)?.let { State.Loaded(it.title, it.articles) } ?: State.Error
                }
            } catch (e: Exception) {
                State.Error
            }
        }
    }
}
