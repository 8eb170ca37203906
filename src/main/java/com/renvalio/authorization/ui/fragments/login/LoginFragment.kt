/*
 * Hosts the sign-in screen in one of two modes, chosen by the passwordless feature flag: a Compose
 * navigation host, or an inflated layout driven by a view binder. In layout mode, onViewCreated
 * routes the binder's user actions into the screen-scoped LoginViewModel through
 * LoginViewListener. It also observes that model's UI state, errors, prefilled credentials and
 * destinations. The activity-scoped AuthViewModel sends login requests out and brings connect,
 * challenge and social results back. Each destination either submits a login, opens the challenge
 * or MFA screen with the typed credentials, or finishes the activity as cancelled.
 */
package com.renvalio.authorization.ui.fragments.login

import Dv.Toaster
import Ge.PasswordlessScaffold
import com.telvinor.android.R.id as NavGraphIds
import com.telvinor.android.R.layout as Layouts
import Mg.AuthViewModel
import Mi.IntentFilterScheme
import Ng.AuthFlowType
import Ng.ChallengeRequired
import Ng.SocialButtonsUiState
import Qg.PasswordlessNavHost
import Wg.PasswordlessFeature
import Ag.AuthEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.renvalio.authorization.ui.activity.AuthResult
import com.renvalio.authorization.ui.fragments.login.viewmodel.LoginViewModel
import com.renvalio.authorization.ui.fragments.mfa.MfaOrigin
import com.renvalio.authorization.ui.fragments.mfa.MfaRequired
import com.renvalio.authorization.ui.social.SocialButtonsListener
import dagger.hilt.android.AndroidEntryPoint
import gg.AuthRequests
import hh.InputCredentials
import hh.LoginDestination
import javax.inject.Inject
import sh.SocialAuth

@AndroidEntryPoint(Fragment::class)
public class LoginFragment : Hilt_LoginFragment(), SocialButtonsListener {

    @Inject
    public lateinit var toaster: Toaster

    @Inject
    public lateinit var intentFilterScheme: IntentFilterScheme

    @Inject
    public lateinit var compositePasswordlessFeature: PasswordlessFeature

    /**
     * Assigned only in onViewCreated when the flag is off, so any access in Compose mode or before
     * the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinder: LoginViewBinder
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Shared with the host activity and its other fragments, unlike loginViewModel, which lives
     * only as long as this fragment.
     */
    private val authViewModel: AuthViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The passwordless flow is rendered in Compose instead of the classic layout
        if (compositePasswordlessFeature.isEnabled) {
            return ComposeView(requireContext()).apply {
                id = NavGraphIds.passwordless_compose_view
                setContent {
                    PasswordlessScaffold(true) {
                        // Forward navigation from Compose goes through this fragment's
                        // NavController. Closing reports the same cancelled result as the layout's
                        // ActivityResult destination.
                        PasswordlessNavHost(
                            navigateForward = { destinationId, bundle ->
                                findNavController().navigate(destinationId, bundle)
                            },
                            onCloseActivity = { sendActivityResult() }
                        )
                    }
                }
            }
        }
        return inflater.inflate(Layouts.global_fragment_account_login, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from a child screen such as challenge or MFA logs
        // another view event.
        loginViewModel.logEvent(AuthEvent.LOGIN_SCREEN_VIEW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Compose mode needs none of these observers, and returning here leaves viewBinder
        // uninitialised.
        if (compositePasswordlessFeature.isEnabled) return

        viewBinder = LoginViewBinder(
            view,
            LoginViewListener(),
            intentFilterScheme,
            toaster,
            arguments?.getString("INTENT_EXTRA_PRE_FILL_EMAIL")
        )
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed.
        // They are added again each time the view is recreated.
        loginViewModel.loginUiStateData.observe(viewLifecycleOwner, viewBinder::handleLoginUiState)
        loginViewModel.destinationData.observe(viewLifecycleOwner, ::onDestinationChanged)
        loginViewModel.errorData.observe(viewLifecycleOwner, viewBinder::showError)
        loginViewModel.credentialsData.observe(viewLifecycleOwner, ::onCredentialsChanged)

        // Results from the shared activity model are passed into the screen model, which turns
        // them into destinations or errors. A challenge event makes it repeat the last login.
        authViewModel.connectResultData.observe(viewLifecycleOwner, loginViewModel::onConnectResult)
        authViewModel.loginChallengeEventData.observe(viewLifecycleOwner, loginViewModel::repeatLastLoginAfterChallenge)
        // The event's content is ignored: any emission switches the screen to loading.
        authViewModel.socialLoginData.observe(viewLifecycleOwner, ::showSocialLoading)
    }

    override fun onSocialButtonsStateChanged(socialButtonsUiState: SocialButtonsUiState) {
        // Without this guard the call would hit the uninitialised viewBinder in Compose mode.
        if (compositePasswordlessFeature.isEnabled) return
        viewBinder.showSocialButtons(socialButtonsUiState)
    }

    private fun onDestinationChanged(destination: LoginDestination) {
        // Only Login uses the credentials carried by the destination. Challenge and MFA read
        // whatever is currently typed in the form fields.
        when (destination) {
            is LoginDestination.ActivityResult -> sendActivityResult()
            is LoginDestination.Login -> submitLogin(destination.username, destination.password, destination.challengeAnswer)
            is LoginDestination.Challenge -> navigateToChallenge(destination.challenge)
            is LoginDestination.Mfa -> navigateToMfa(destination.mfaToken, destination.mfaTarget)
        }
    }

    private fun showSocialLoading(event: SocialAuth.Event) {
        loginViewModel.showLoading()
    }

    private fun sendActivityResult() {
        // Both the close action and the ActivityResult destination report CANCELLED from here.
        authViewModel.sendActivityResultEvent(AuthResult.CANCELLED)
    }

    private fun navigateToMfa(mfaToken: String, mfaTarget: String) {
        // The MFA screen gets the token, the target, PASSWORD as its origin, and the form's
        // current username and password.
        findNavController().navigate(
            NavGraphIds.action_loginFragment_to_mfaFragment,
            bundleOf(
                "MFA_REQUIRED_EXTRA" to MfaRequired(
                    mfaToken = mfaToken,
                    mfaTarget = mfaTarget,
                    mfaOrigin = MfaOrigin.PASSWORD,
                    userName = viewBinder.username(),
                    password = viewBinder.password()
                )
            )
        )
    }

    private fun navigateToChallenge(challenge: String) {
        val challengeRequired = ChallengeRequired(
            username = viewBinder.username(),
            password = viewBinder.password(),
            source = AuthFlowType.LOGIN,
            challenge = challenge
        )
        // The challenge screen receives the credentials and the challenge under this key, tagged
        // as coming from the LOGIN flow.
        val bundle = bundleOf("CHALLENGE_REQUIRED_EXTRA" to challengeRequired)
        findNavController().navigate(NavGraphIds.action_loginFragment_to_challengeFragment, bundle)
    }

    private fun onCredentialsChanged(inputCredentials: InputCredentials) {
        viewBinder.fillCredentials(inputCredentials.username, inputCredentials.password)
    }

    private fun submitLogin(username: String, password: String, challengeAnswer: String) {
        // The screen model is updated first, so its state changes before the request goes out
        // through the shared AuthViewModel.
        loginViewModel.loginInitiated()
        authViewModel.onLogin(AuthRequests.Login(username, password, challengeAnswer))
    }

    /**
     * An inner class, so it can reach the enclosing fragment's view models, NavController and
     * viewBinder.
     */
    inner class LoginViewListener : LoginViewBinder.LoginViewBinderListener {
        override fun onFormEntryStarted() {
            loginViewModel.sendFormEntryStartEventOnce()
        }

        override fun onAuthEvent(authEvent: AuthEvent) {
            loginViewModel.logEvent(authEvent)
        }

        override fun onEmailLogin(username: String, password: String) {
            loginViewModel.onLoginWithEmail(username, password)
        }

        override fun onCreateAccount() {
            findNavController().navigate(NavGraphIds.action_loginFragment_to_createAccountFragment)
        }

        override fun onBack() {
            // Back is delegated to the activity's own back handling, not to this fragment's
            // NavController.
            requireActivity().onBackPressed()
        }

        override fun onResetPassword() {
            // Reset password passes on the email prefill under the same key this screen reads from
            // its own arguments.
            findNavController().navigate(
                NavGraphIds.action_loginFragment_to_resetPasswordFragment,
                bundleOf("INTENT_EXTRA_PRE_FILL_EMAIL" to viewBinder.prefillEmail())
            )
        }
    }

    companion object
}
