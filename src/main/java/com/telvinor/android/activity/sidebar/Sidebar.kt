/*
 * Fills the activity's sidebar container with one clickable label naming the preferred country,
 * which opens CountrySelectDialog on tap. The country is read from the same preferences file and
 * key that CountrySelectViewModel.changeCountry writes.
 */
package com.telvinor.android.activity.sidebar

import android.content.Context
import android.view.ViewGroup
import appconfig.CountryCode
import com.renvalio.countryswitcher.ui.composable.countryName
import com.telvinor.android.R
import com.telvinor.android.activity.TakeawayActivity
import com.telvinor.android.activity.dialog.countryselect.CountrySelectDialog
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.ui.widget.TakeawayTextView

/** The screen's sidebar (R.id.sidebar): the country in use, which opens the country picker. */
class Sidebar(private val activity: TakeawayActivity<*>) {
    fun setup() {
        // With no sidebar in the layout nothing happens. Clearing first lets setup run again
        // without stacking labels.
        val container = activity.findViewById<ViewGroup>(R.id.sidebar) ?: return
        container.removeAllViews()
        // When fromCode yields null, the label shows GB.
        val country = CountryCode.fromCode(
            activity.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE).getString("preferred_country", null),
        ) ?: CountryCode.GB
        // The label is built once per setup call, so a new pick shows only after setup runs again.
        container.addView(TakeawayTextView(activity).apply {
            text = "${TextProviderImpl[T.takeaway.sidebar.select_country]}: ${countryName(country)}"
            setPadding(32, 32, 32, 32)
            setOnClickListener { CountrySelectDialog(activity).show() }
        })
    }
}
