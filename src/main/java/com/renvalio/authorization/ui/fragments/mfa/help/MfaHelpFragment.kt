/*
 * Shows a multi-factor authentication help screen. Arguments are validated on attach to get an
 * email address. After the view is inflated, a presenter receives the binding, the email, the FAQ
 * config and inner callbacks, and it drives the screen through them. The callbacks go back, open
 * the FAQ, track events or move on to another screen. The binding and presenter exist only between
 * onCreateView and onDestroyView.
 */
package com.renvalio.authorization.ui.fragments.mfa.help

import Cp.Navigator
import appconfig.CountryCode
import com.telvinor.android.R.id as NavGraphIds
import Tp.FaqParams
import Ug.FaqConfig
import Vg.MfaHelpBinding
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class MfaHelpFragment : Hilt_MfaHelpFragment() {
    @Inject
    lateinit var mfaHelpBundleValidator: MfaHelpBundleValidator

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var mfaHelpTracker: MfaHelpTracker

    @Inject
    lateinit var countryCode: CountryCode

    @Inject
    lateinit var mfaHelpFaqConfig: FaqConfig

    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)
    private var _binding: MfaHelpBinding? = null

    private var mfaHelpPresenter: MfaHelpPresenter? = null

    private lateinit var emailAddress: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onViewCreated, so emailAddress is always set before the presenter
        // reads it.
        val mfaHelpBundle = mfaHelpBundleValidator.validate(arguments)
        emailAddress = mfaHelpBundle.emailAddress()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MfaHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both drops references to the destroyed view, and onViewCreated builds a fresh
        // presenter when the view returns.
        _binding = null
        mfaHelpPresenter = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the FAQ records another Displayed event.
        mfaHelpTracker.track(MfaHelpTrackingEvent.Displayed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come after onCreateView because it reads binding, which is only non-null from then
        // on.
        mfaHelpPresenter = MfaHelpPresenter(
            binding = binding,
            callbacks = MfaHelpCallbacks(),
            emailAddress = emailAddress,
            faqConfig = mfaHelpFaqConfig
        )
    }

    inner class MfaHelpCallbacks : MfaHelpPresenter.Callbacks {
        override fun navigateBack() {
            requireActivity().onBackPressed()
        }

        override fun openFaq() {
            // The FAQ URL is read from the config at each tap rather than cached.
            navigator.open(requireContext(), FaqParams(mfaHelpFaqConfig.get().faqUrl))
        }

        override fun trackEvent(mfaHelpTrackingEvent: MfaHelpTrackingEvent) {
            mfaHelpTracker.track(mfaHelpTrackingEvent)
        }

        // Returns to guest registration if it is on the back stack, otherwise to login
        @SuppressLint("RestrictedApi")
        override fun navigateAfterHelp() {
            val navController = findNavController()
            val guestRegistration =
                navController.currentBackStack.value.find { it.destination.id == NavGraphIds.guestRegistrationFragment }
            if (guestRegistration != null) {
                navController.navigate(NavGraphIds.action_mfaHelpFragment_to_guestRegistrationFragment)
            } else {
                navController.navigate(NavGraphIds.action_mfaHelpFragment_to_loginFragment)
            }
        }
    }

    companion object
}
