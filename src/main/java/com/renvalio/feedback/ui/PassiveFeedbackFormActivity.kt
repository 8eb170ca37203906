/*
 * Hosts a Compose passive-feedback screen and gives it the injected FeedbackManager, a back action
 * and the request event taken from the intent. The screen is also handed a callback: when it
 * passes back a FormClient, the form's fragment is placed into the placeholderFragment container.
 * Without the request extra the activity cannot build its UI.
 */
package com.renvalio.feedback.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.content.IntentCompat
import com.renvalio.feedback.FeedbackManager
import com.telvinor.android.R
import dagger.hilt.android.AndroidEntryPoint
import com.usabilla.sdk.ubform.sdk.form.FormClient
import events.PassiveFeedbackFormRequestEvent
import feedbackform.PassiveFeedbackFormScreen
import javax.inject.Inject
import redirect.RedirectHelper
import theme.AppTheme
import windowsize.rememberWindowSizeClass

@AndroidEntryPoint(AppCompatActivity::class)
class PassiveFeedbackFormActivity : Hilt_PassiveFeedbackFormActivity() {

    @Inject lateinit var feedbackManager: FeedbackManager

    /**
     * The getter reads the intent again on every access and throws IllegalArgumentException when
     * the parcelable extra is missing, which fails the first composition that reads it.
     */
    private val requestEvent: PassiveFeedbackFormRequestEvent
        get() =
            IntentCompat.getParcelableExtra(
                intent,
                "passive_feedback_form_request_event",
                PassiveFeedbackFormRequestEvent::class.java
            ) ?: throw IllegalArgumentException("PassiveFeedbackFormRequestEvent is required but was null!")

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // When RedirectHelper.intercept returns true, nothing below runs and no content is set.
        if (RedirectHelper.intercept(this) { super.onCreate(null) }) return
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme(true, windowSize = rememberWindowSizeClass(this@PassiveFeedbackFormActivity)) {
                // Because edge-to-edge is enabled, this padding keeps the whole surface clear of
                // the system bars.
                Surface(modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.systemBars)) {
                    val onBack = remember(this@PassiveFeedbackFormActivity) {
                        { onBackPressedDispatcher.onBackPressed() }
                    }
                    PassiveFeedbackFormScreen(
                        onBack = onBack,
                        feedbackManager = feedbackManager,
                        displayForm = remember(this@PassiveFeedbackFormActivity) {
                            this@PassiveFeedbackFormActivity::onDisplayPassiveFeedbackForm
                        },
                        request = requestEvent,
                    )
                }
            }
        }
    }

    private fun onDisplayPassiveFeedbackForm(formClient: FormClient) {
        // The tag matches the one the other feedback activity uses, and replace drops any fragment
        // already in the placeholder.
        supportFragmentManager.beginTransaction()
            .replace(R.id.placeholderFragment, formClient.fragment, "formClientFragment")
            .commit()
    }
}
