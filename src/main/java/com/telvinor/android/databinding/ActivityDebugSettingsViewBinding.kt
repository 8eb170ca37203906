/*
 * Inflates the debug settings layout and looks up each view by id once, as the binding is built,
 * exposing them as typed properties.
 */
package com.telvinor.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.telvinor.android.R
import com.telvinor.android.ui.widget.LoadingButton
import com.telvinor.android.ui.widget.TakeawayEditText
import com.telvinor.android.ui.widget.WarningBanner

/** View binding of layout activity_debug_settings_view. */
class ActivityDebugSettingsViewBinding private constructor(val root: View) {
    /**
     * Each lookup runs in the constructor, so a missing id or a view of another type makes
     * construction throw instead of failing later.
     */
    val debugSettingsToolbar: Toolbar = root.findViewById(R.id.debugSettingsToolbar)
    val deeplinkTest: Button = root.findViewById(R.id.deeplinkTest)
    val resetGetFeedbackCampaign: Button = root.findViewById(R.id.resetGetFeedbackCampaign)
    val selectedUrl: TextView = root.findViewById(R.id.selectedUrl)
    val selectedUrlEditButton: LoadingButton = root.findViewById(R.id.selectedUrlEditButton)
    val selectedUrlResetButton: Button = root.findViewById(R.id.selectedUrlResetButton)
    val selectedBffUrl: TakeawayEditText = root.findViewById(R.id.selectedBffUrl)
    val selectedBffUrlEditButton: Button = root.findViewById(R.id.selectedBffUrlEditButton)
    val selectedBffUrlResetButton: Button = root.findViewById(R.id.selectedBffUrlResetButton)
    val vpnWarning: WarningBanner = root.findViewById(R.id.vpnWarning)
    val selectedStampCardsUrl: TakeawayEditText = root.findViewById(R.id.selectedStampCardsUrl)
    val selectedStampCardsUrlEditButton: Button = root.findViewById(R.id.selectedStampCardsUrlEditButton)
    val localFeatureToggle: Button = root.findViewById(R.id.localFeatureToggle)
    val brazeAnalytics: CheckBox = root.findViewById(R.id.brazeAnalytics)
    val brazeInformation: TextView = root.findViewById(R.id.brazeInformation)
    val brazeInformationFeatures: ViewGroup = root.findViewById(R.id.brazeInformationFeatures)

    companion object {
        // Inflates with no parent and no attaching, so root's layout_ attributes are ignored and
        // the caller must place root itself, such as with setContentView.
        fun inflate(inflater: LayoutInflater) =
            ActivityDebugSettingsViewBinding(inflater.inflate(R.layout.activity_debug_settings_view, null, false))
    }
}
