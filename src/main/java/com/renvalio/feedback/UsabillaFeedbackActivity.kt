/*
 * Shows a feedback form inside a fixed layout with a Compose top bar. After injection it waits for
 * UsabillaDirector to finish initializing, then loads a form. The form's id, custom variables and
 * screenshot come from intent extras, and the configured default is used when no id is given. On
 * success the form's fragment fills main_activity_frame. A load error is logged, shown as a toast
 * and ends the activity, and a cancel also ends it. A window-insets listener pads the frame, since
 * the activity draws edge to edge.
 */
package com.renvalio.feedback

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.privomex.pie2.components.TopBar
import com.privomex.pie2.components.TopBarContent
import com.privomex.pie2.components.TopBarNavigation
import com.privomex.pie2.utils.ClickAction
import com.renvalio.di.config.AppComponentConfig
import com.telvinor.android.R
import com.usabilla.sdk.ubform.sdk.form.FormClient
import appconfig.AppConfiguration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import crashlogging.CrashLogger
import redirect.RedirectHelper
import theme.AppTheme
import usabilla.UsabillaDirector

@AndroidEntryPoint(AppCompatActivity::class)
class UsabillaFeedbackActivity : Hilt_UsabillaFeedbackActivity() {

    @Inject
    lateinit var crashLogger: CrashLogger

    @Inject
    lateinit var usabillaDirector: UsabillaDirector

    @Inject
    lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var appComponentConfig: AppComponentConfig

    private lateinit var progressBar: ProgressBar

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // When RedirectHelper.intercept returns true, onCreate stops here and none of the setup below runs;
        // the lambda lets it run super.onCreate with no saved state, which is why the
        // missing-super-call lint check is silenced.
        if (RedirectHelper.intercept(this) { super.onCreate(null) }) return
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usabilla_feedback)
        setupToolbar()
        findViewById<ComposeView>(R.id.toolbar).setContent {
            AppTheme(true) {
                val backLabel = stringResource(R.string.feedback_go_back)
                // Keyed on the activity, so recomposition keeps the same back lambda instead of
                // building a new one each time.
                val onBack = remember(this@UsabillaFeedbackActivity) {
                    { onBackPressedDispatcher.onBackPressed() }
                }
                TopBar(
                    leading = TopBarNavigation.Back(ClickAction(backLabel, onBack)),
                    title = TopBarContent.Title.Text(stringResource(R.string.app_feedback_title)),
                )
            }
        }

        progressBar = findViewById(R.id.progress)
        hideProgressBarForUiTest()

        // Loading the form is deferred until the director reports it is initialized, so
        // launchUsabilla never runs before that callback.
        usabillaDirector.initialize(object : UsabillaDirector.InitializationListener {
            override fun onInitialized() {
                launchUsabilla()
            }
        })
        applyWindowInsets()
    }

    private fun hideProgressBarForUiTest(){
        if (appComponentConfig.isRunningUiTest) {
            progressBar.visibility = View.GONE
        }
    }

    private fun launchUsabilla() {
        // Read once so the error callback reports the same id that was actually requested.
        val formId = getFormId()
        usabillaDirector.loadForm(
                context = this,
                formId = formId,
                customVariables = getCustomVariables(),
                screenshot = loadScreenshotBitmap(),
                onSuccess = this::formLoadSuccess,
                onError = { showFormLoadError(formId) },
                onCancelled = { finish() }
        )
    }

    /**
     * Yields null when the extra is absent or is not a HashMap, because the cast is a safe cast.
     */
    private fun getCustomVariables(): HashMap<String, Any>? {
        return intent
                .getSerializableExtra("com.renvalio.dispatcher.OrdersDispatcher.extras.EXTRA_UB_CUSTOM_VARIABLES")
                as? HashMap<String, Any>
    }

    // Usabilla needs a support action bar, so a placeholder toolbar is set as one.
    private fun setupToolbar() = setSupportActionBar(findViewById(R.id.fakeToolbarToSatisfyUsabillaSDK))

    private fun loadScreenshotBitmap(): Bitmap? {
        // decodeFile() returns null if a file/bitmap can't be found to allow result activity
        // to load without a screenshot
        val filePath = intent.getStringExtra("com.renvalio.dispatcher.OrdersDispatcher.extras.EXTRA_UB_BITMAP_URI") ?: ""
        // A missing extra becomes "", so both an absent and an empty path skip decoding and load
        // the form without a screenshot.
        if (filePath.isNotEmpty()) {
            return BitmapFactory.decodeFile(filePath, BitmapFactory.Options())
        }
        return null
    }

    /**
     * An id passed in the intent takes precedence; appConfiguration supplies the id only when the
     * extra is absent.
     */
    private fun getFormId(): String {
        return intent.getStringExtra("com.renvalio.dispatcher.OrdersDispatcher.extras.EXTRA_UB_FORM_ID")
            ?: appConfiguration.usabillaFormId()
    }

    private fun formLoadSuccess(formClient: FormClient) {
        // replace removes whatever fragment is already in main_activity_frame, so the form's
        // fragment is the only one there.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_activity_frame, formClient.fragment, "formClientFragment").commit()
    }

    private fun showFormLoadError(formId: String) {
        // The exception is built only to be logged, never thrown, and carries the form id to tell
        // failing forms apart.
        crashLogger.logException(
            Exception("Usabilla passive feedback form did not load ($formId)")
        )
        Toast.makeText(this, getString(R.string.usabilla_passive_form_error), Toast.LENGTH_LONG).show()
        finish()
    }

    private fun applyWindowInsets() {
        val rootLayout = findViewById<View>(R.id.main_activity_frame)
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, ::applyInsetsPadding)
    }

    private fun applyInsetsPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Bars and cutout are merged into one Insets, taking the larger value per side; for
        // example a 48px navigation bar gives 48px bottom padding.
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        // Top padding is kept as it was, so only the left, right and bottom edges follow the
        // insets.
        view.setPadding(systemBars.left, view.paddingTop, systemBars.right, systemBars.bottom)
        // The insets are returned as received rather than marked consumed.
        return insets
    }

}
