/*
 * Shows a password re-entry screen that links a social sign-in to an existing account for a given
 * email. newInstance packs the email and social type into the arguments, and onViewCreated reads
 * them before it sets up the toolbar, the inputs and the observers. The confirm button sends a
 * non-empty password with the email to the view model. Its loginSuccess, loginFailure and
 * platformName LiveData then drive the screen. On success the host activity finishes with
 * RESULT_OK, and up navigation logs out of the social type before finishing.
 */
package com.telvinor.android.activity.sidebar.login.connectsocialaccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.sidebar.ForgotPasswordActivity
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.databinding.FragmentReenterPasswordBinding
import com.telvinor.android.domain.user.model.User
import com.telvinor.android.domain.user.model.UserSocialType
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import javax.inject.Inject
import kotlin.text.replace

class ConnectSocialAccountFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelInjectionFactory

    /**
     * The view model is scoped to the host activity rather than the fragment. It is lazy so that
     * viewModelFactory, injected in onAttach, is set before the first access in onViewCreated.
     */
    private val viewModel: ConnectSocialAccountViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(ConnectSocialAccountViewModel::class.java)
    }
    /**
     * The getter reads the arguments on every access and falls back to an empty string when the
     * key is missing or holds null.
     */
    private val email: String
        get() = arguments?.getString("extra_reenter_password_email") ?: ""

    lateinit var binding: FragmentReenterPasswordBinding
    private lateinit var socialType: UserSocialType

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If featureComponent is null nothing is injected, and the lateinit factory stays unset
        // for the lazy view model.
        TakeawayApplication.featureComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReenterPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This needs the argument written by newInstance, because the non-null cast fails when it
        // is absent.
        socialType = arguments?.getSerializable("extra_reenter_password_social_type") as UserSocialType

        setToolbar()
        setUi()
        setupObservers()
    }

    private fun setToolbar() {
        (activity as AppCompatActivity).run {
            setSupportActionBar(binding.reenterPasswordToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            title = "${getString(R.string.brand_name)} ${TextProviderImpl[T.takeaway.login_dialog.password]}"
            binding.reenterPasswordToolbar.setNavigationOnClickListener {
                // Up navigation ends the social session and closes the activity without calling
                // setResult, so the caller receives Android's default RESULT_CANCELED.
                viewModel.logout(socialType)
                finish()
            }
        }
    }

    private fun setUi() {
        binding.apply {
            reenterPasswordEditText.setErrorText(TextProviderImpl[T.takeaway.create_account.missing_password])
            reenterPasswordEditText.link = TextProviderImpl[T.takeaway.sidebar.forgot_password]
            reenterPasswordConfirmButton.text = TextProviderImpl[T.takeaway.login_dialog.reset_password_button]
            reenterPasswordEditText.label = TextProviderImpl[T.takeaway.login_dialog.password]
            if (viewModel.isAccessibilityEnabled()) reenterPasswordEditText.setPlaceholder(TextProviderImpl[T.takeaway.login_dialog.password])
            reenterPasswordConfirmButton.contentDescription =
                "${TextProviderImpl[T.accessibility.sidebar.reset_button]}. ${TextProviderImpl[T.accessibility.sidebar.reset_hint]}"

            reenterPasswordConfirmButton.setOnClickListener {
                val password = reenterPasswordEditText.text
                // An empty password only turns on the field error and sends no request. Otherwise
                // the button shows loading and the error is cleared.
                if (password.isNotEmpty()) {
                    reenterPasswordConfirmButton.setLoading(true)
                    viewModel.reenterPassword(password, email)
                    reenterPasswordEditText.setErrorEnabled(false)
                } else {
                    reenterPasswordEditText.setErrorEnabled(true)
                }
            }
            reenterPasswordEditText.setOnLinkClickListener {
                // The forgot-password screen starts with the same email, which may be the empty
                // fallback.
                startActivity(ForgotPasswordActivity.starterIntent(requireContext(), email))
            }
        }
    }

    private fun setupObservers() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // never touch a stale binding.
        val owner = viewLifecycleOwner
        with(viewModel) {
            loginSuccess.observe(owner, { data ->
                onLoginSuccess(data.message, data.user)
            })
            loginFailure.observe(owner, {
                // A failure only stops the button's loading state, and nothing is shown here.
                binding.reenterPasswordConfirmButton.setLoading(false)
            })
            platformName.observe(owner, {
                // The text uses the enum constant's name exactly as declared, together with the
                // emitted platform name.
                binding.reenterPasswordInfo.text = getInfo(email, socialType.name, it)
            })
        }
    }

    private fun onLoginSuccess(successMessage: String? = null, user: User) {
        binding.reenterPasswordConfirmButton.setLoading(false)
        requireActivity().run {
            val intent = Intent().apply {
                putExtra("user_email", user.email)
                putExtra("success_message", successMessage)
            }
            // The result is set before finish so that the calling activity receives the email and
            // message.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    // Fills the $social, $countryname and $email placeholders of the localized text
    private fun getInfo(email: String, socialType: String, platformName: String) =
        TextProviderImpl[T.takeaway.social_login.social_existing_account_generic]
            .replace("\$social", socialType)
            .replace("\$countryname", platformName)
            .replace("\$email", email)

    companion object {
        const val TAG = "TAG_CONNECT_SOCIAL_ACCOUNT_FRAGMENT"

        // A null email is stored as null, and the email getter then turns it into an empty string.
        fun newInstance(email: String?, socialType: UserSocialType) =
            ConnectSocialAccountFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_reenter_password_email", email)
                    putSerializable("extra_reenter_password_social_type", socialType)
                }
            }
    }
}
