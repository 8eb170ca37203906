/*
 * Validates the form and posts it as a support ticket, exposing progress as one State flow that
 * the form observes. send checks the email and then the message. Only when both pass does it move
 * to Sending and post in viewModelScope, ending in Sent or back in Editing with NOT_SENT.
 * setArticleOrigin must be called before send for the article's id to go with the ticket.
 */
package com.renvalio.helpcentre.ui.form

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpSupportTicketRequestBody
import com.renvalio.helpcentre.api.service.OneHelpApi
import dagger.hilt.android.lifecycle.HiltViewModel
import helpcontent.Article
import helpform.HelpFormParams
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import wk.HelpCentreConfiguration

/**
 * The help form: checks what the user wrote and sends it as a support ticket.
 */
@HiltViewModel
internal class HelpFormViewModel @Inject constructor(
    private val oneHelpApi: OneHelpApi,
    private val configuration: HelpCentreConfiguration,
) : ViewModel() {

    enum class Problem { INVALID_EMAIL, EMPTY_MESSAGE, NOT_SENT }

    /**
     * Editing with a null problem is the clean form; Editing with a problem keeps the user editing
     * and says why.
     */
    sealed class State {
        data class Editing(val problem: Problem? = null) : State()
        object Sending : State()
        object Sent : State()
    }

    private val _state = MutableStateFlow<State>(State.Editing())
    val state: StateFlow<State> = _state

    /** The article the user was reading when they chose to contact us, if any. */
    var article: Article? = null
        private set

    fun setArticleOrigin(article: Article?) {
        this.article = article
    }

    fun send(params: HelpFormParams, email: String, message: String) {
        when {
            // Checks run in order and stop at the first failure, so a bad email with an empty
            // message reports only INVALID_EMAIL. The email is trimmed before matching, just as it
            // is when sent.
            !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> _state.value = State.Editing(Problem.INVALID_EMAIL)
            message.isBlank() -> _state.value = State.Editing(Problem.EMPTY_MESSAGE)
            else -> {
                // Set before the coroutine starts, so observers see Sending as soon as send
                // returns.
                _state.value = State.Sending
                viewModelScope.launch {
                    _state.value = try {
                        oneHelpApi.postSupportTicket(
                            configuration.tenant,
                            ApiHelpSupportTicketRequestBody(
                                orderId = params.orderId,
                                contactReason = params.contactReason,
                                contactReasonId = params.contactReasonId,
                                origin = params.origin.value,
                                articleId = article?.id,
                                email = email.trim(),
                                message = message.trim(),
                            ),
                        )
                        State.Sent
                    } catch (e: Exception) {
                        // Any exception from the post returns the user to the form with NOT_SENT.
                        // This class keeps no copy of what they typed, so the form must still hold
                        // it for a resend.
                        State.Editing(Problem.NOT_SENT)
                    }
                }
            }
        }
    }
}
