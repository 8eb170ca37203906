/*
 * Each load first initialises the Usabilla director and requests the form only from the
 * initialisation callback, so the form is never asked for before the SDK reports ready.
 */
package com.renvalio.feedback

import android.content.Context
import com.usabilla.sdk.ubform.sdk.form.FormClient
import events.PassiveFeedbackFormRequestEvent
import javax.inject.Inject
import usabilla.UsabillaDirector

/** Loads the passive feedback form a request names, with the screen it came from as a custom variable. */
class FeedbackManager @Inject constructor(private val usabillaDirector: UsabillaDirector) {
    /**
     * Cancellation is reported through onError just as a failure is, so callers cannot tell the
     * two apart. Neither callback fires unless onInitialized runs.
     */
    fun loadPassiveForm(context: Context, request: PassiveFeedbackFormRequestEvent, onLoaded: (FormClient) -> Unit, onError: () -> Unit) {
        // Initialisation is requested on every load, even when an earlier load has already done
        // it.
        usabillaDirector.initialize(object : UsabillaDirector.InitializationListener {
            override fun onInitialized() {
                // The screen name goes in under the key "screen", and no screenshot is attached.
                usabillaDirector.loadForm(
                    context = context,
                    formId = request.formId,
                    customVariables = hashMapOf("screen" to request.screenName),
                    screenshot = null,
                    onSuccess = onLoaded,
                    onError = onError,
                    onCancelled = onError,
                )
            }
        })
    }
}
