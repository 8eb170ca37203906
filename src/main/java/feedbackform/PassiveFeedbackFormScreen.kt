/*
 * Shows a top bar above a full-size FrameLayout whose id is placeholderFragment, and asks the
 * feedback manager to load the form for the request. The load runs in a LaunchedEffect keyed on
 * the request. It starts when the screen enters composition and runs again only when a different
 * request arrives. If loading fails, a remembered flag flips and the screen recomposes to show the
 * error text above the container.
 */
package feedbackform

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.privomex.pie2.components.TopBar
import com.privomex.pie2.components.TopBarContent
import com.privomex.pie2.components.TopBarNavigation
import com.privomex.pie2.utils.ClickAction
import com.renvalio.feedback.FeedbackManager
import com.telvinor.android.R
import com.usabilla.sdk.ubform.sdk.form.FormClient
import events.PassiveFeedbackFormRequestEvent

/**
 * The passive feedback form: a top bar and the placeholderFragment container, into which
 * [displayForm] puts the form once it loads; a form that does not load leaves a message instead.
 */
@Composable
fun PassiveFeedbackFormScreen(
    onBack: () -> Unit,
    feedbackManager: FeedbackManager,
    displayForm: (FormClient) -> Unit,
    request: PassiveFeedbackFormRequestEvent,
) {
    val context = LocalContext.current
    // Starts false and is set only by the failure callback, so the message stays once shown.
    var failed by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        TopBar(
            leading = TopBarNavigation.Back(ClickAction(stringResource(R.string.feedback_go_back), onBack)),
            title = TopBarContent.Title.Text(stringResource(R.string.app_feedback_title)),
        )
        if (failed) Text(stringResource(R.string.usabilla_passive_form_error), Modifier.padding(16.dp))
        // The factory runs once for this AndroidView, so the same FrameLayout with its id stays in
        // place across recompositions.
        AndroidView(factory = { FrameLayout(it).apply { id = R.id.placeholderFragment } }, modifier = Modifier.fillMaxSize())
    }
    // The context is taken from LocalContext during composition. displayForm goes through to
    // loadPassiveForm unchanged.
    LaunchedEffect(request) {
        feedbackManager.loadPassiveForm(context, request, displayForm) { failed = true }
    }
}
