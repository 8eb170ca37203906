/*
 * Shows the change password screen: it inflates the layout, then hands the view, resources,
 * validator, tracker, country code name and view model to a ChangePasswordFieldsBinder, which does
 * the field work. The injected fields must be filled before onViewCreated, which Hilt's field
 * injection does. On teardown the keyboard is hidden while the view still exists.
 */
package com.renvalio.account.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.telvinor.android.R
import appconfig.CountryCode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import passwordvalidation.ChangePasswordValidator
import passwordviewmodel.ChangePasswordViewModel
import tracking.ChangePasswordTracker
import keyboard.Keyboard

@AndroidEntryPoint(Fragment::class)
public class ChangePasswordFragment : Hilt_ChangePasswordFragment() {

    @Inject
    internal lateinit var validator: ChangePasswordValidator

    @Inject
    internal lateinit var keyboard: Keyboard

    @Inject
    internal lateinit var countryCode: CountryCode

    @Inject
    internal lateinit var changePasswordTracker: ChangePasswordTracker

    /**
     * Scoped to the fragment by viewModels(), so it outlives each view and its binder.
     */
    private val viewModel: ChangePasswordViewModel by viewModels()

    /**
     * Set anew on each onViewCreated, one binder per view instance.
     */
    private var fieldsBinder: ChangePasswordFieldsBinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.global_fragment_change_password, container, false)

    override fun onDestroyView() {
        // Runs before super so view is still the screen being destroyed.
        keyboard.hide(view)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The country code is passed as its name string, not as the CountryCode value.
        fieldsBinder = ChangePasswordFieldsBinder(
            view = view,
            resources = resources,
            countryCode = countryCode.name,
            host = this,
            validator = validator,
            lifecycleOwner = viewLifecycleOwner,
            viewModel = viewModel,
            tracker = changePasswordTracker
        )
    }
}
