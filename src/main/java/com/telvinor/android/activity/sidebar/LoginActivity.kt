/*
 * Hosts the sign-in navigation graph in a NavHostFragment and turns the activity-scoped
 * AuthViewModel's outcome into this activity's result. The prefilled email travels from the
 * starting intent into the graph's start arguments, and is empty when the extra is missing.
 * starterIntent also puts the screen name and link type. The first value posted to
 * activityResultData ends the activity.
 */
package com.telvinor.android.activity.sidebar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.renvalio.authorization.ui.activity.AuthResult
import com.telvinor.android.R
import com.telvinor.android.analytics.AnalyticsLoginVerificationLinkType
import com.telvinor.android.analytics.AnalyticsScreenName
import dagger.hilt.android.AndroidEntryPoint
import Mg.AuthViewModel

/**
 * The sign-in screen: hosts the sign-in flow (auth_navigation, starting at LoginFragment) and ends with
 * RESULT_OK once the user is signed in, RESULT_CANCELED when the flow is closed.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class LoginActivity : Hilt_LoginActivity() {
    private val authViewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation. After a recreation the fragment manager restores the
        // host and its back stack, and adding it again would restart the flow.
        if (savedInstanceState == null) {
            val email = intent.getStringExtra(EXTRA_EMAIL).orEmpty()
            val host = NavHostFragment.create(R.xml.auth_navigation, bundleOf(EXTRA_EMAIL to email))
            // Making the host the primary navigation fragment lets it take back presses before the
            // activity does.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commit()
        }
        authViewModel.activityResultData.observe(this) { result ->
            setResult(if (result == AuthResult.SUCCESS) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        /** The email the sign-in form is filled in with (LoginFragment's argument). */
        private const val EXTRA_EMAIL = "INTENT_EXTRA_PRE_FILL_EMAIL"
        private const val EXTRA_SCREEN_NAME = "EXTRA_SCREEN_NAME"
        private const val EXTRA_LINK_TYPE = "EXTRA_LINK_TYPE"

        @JvmStatic
        fun starterIntent(context: Context, email: String, screenName: AnalyticsScreenName, linkType: AnalyticsLoginVerificationLinkType) =
            Intent(context, LoginActivity::class.java)
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_SCREEN_NAME, screenName)
                .putExtra(EXTRA_LINK_TYPE, linkType)
    }
}
