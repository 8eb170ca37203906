/*
 * Wraps the inflated fragment_mfa_help view and looks up its body text and three buttons once, at
 * construction. The private constructor makes inflate the only way to build one, and construction
 * fails if any of the four ids is missing from the view it searches.
 */
package Vg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.telvinor.android.R

/** View binding of layout fragment_mfa_help. */
class MfaHelpBinding private constructor(val root: View) {
    val mfaHelpBody: TextView = root.findViewById(R.id.mfa_help_body)
    val mfaHelpFaqButton: Button = root.findViewById(R.id.mfa_help_faq_button)
    val mfaHelpContinueButton: Button = root.findViewById(R.id.mfa_help_continue_button)
    val mfaHelpBackButton: Button = root.findViewById(R.id.mfa_help_back_button)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MfaHelpBinding(inflater.inflate(R.layout.fragment_mfa_help, parent, attachToParent))
    }
}
