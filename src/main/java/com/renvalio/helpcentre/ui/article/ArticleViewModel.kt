/*
 * Collecting articleId in init drives loading: each non-null id loads that article from the
 * repository, and collectLatest cancels a load still running when a newer id arrives. The state
 * flow carries Loading, Error, or the article with actions built from its action names. orderId is
 * only stored here for callers to read.
 */
package com.renvalio.helpcentre.ui.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.helpcentre.api.model.api.articles.ApiArticle
import com.renvalio.helpcentre.repository.HelpArticleRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import events.JetEvents
import javax.inject.Inject
import jk.Action
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The article with [articleId] and its actions; setting the id (again) loads it.
 */
@HiltViewModel
class ArticleViewModel @Inject constructor(private val repository: HelpArticleRepository) : ViewModel() {

    sealed class State {
        object Loading : State()
        object Error : State()
        data class Loaded(val article: ApiArticle, val actions: List<Action>) : State()
    }

    /**
     * As a StateFlow it skips a value equal to the current one, so setting the same id again emits
     * nothing and does not reload.
     */
    val articleId = MutableStateFlow<String?>(null)
    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state

    /**
     * Empty until setOrderId is called.
     */
    var orderId: String = ""
        private set

    /**
     * Null unless the state is Loaded, which includes the time while a new load is running.
     */
    val article: ApiArticle?
        get() = (_state.value as? State.Loaded)?.article

    init {
        viewModelScope.launch {
            articleId.collectLatest { id -> if (id != null) load(id) }
        }
    }

    fun setOrderId(orderId: String) {
        this.orderId = orderId
    }

    /** Offers the article's actions afresh, none selected. */
    fun reloadActions() {
        // Does nothing unless an article is loaded.
        val loaded = _state.value as? State.Loaded ?: return
        _state.value = loaded.copy(actions = actionsOf(loaded.article))
    }

    private suspend fun load(id: String) {
        _state.value = State.Loading
        _state.value = try {
            // An id missing from every section gives Error, the same as a failed fetch.
            repository.article(id)?.let { State.Loaded(it, actionsOf(it)) } ?: State.Error
        } catch (e: Exception) {
            State.Error
        }
    }

    /**
     * Names other than "contact" and "chat" are dropped, and order is kept; for example ["chat",
     * "faq", "contact"] gives CHAT then CONTACT.
     */
    private fun actionsOf(article: ApiArticle) = article.actions.mapNotNull { name ->
        when (name) {
            "contact" -> Action(Action.Type.CONTACT, JetEvents.contactClicked())
            "chat" -> Action(Action.Type.CHAT, JetEvents.chatClicked())
            else -> null
        }
    }
}
