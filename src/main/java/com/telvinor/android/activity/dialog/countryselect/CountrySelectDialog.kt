/*
 * Shows a dialog with one row per country from the view model's user location config, labelling
 * each row with the name that getTranslatedCountryName returns for the pair's string and the
 * country's ISO code. getContent injects dependencies, inflates the layout, and then starts
 * observing, so rows appear when the LiveData emits. Tapping a row changes the country through the
 * view model, rebuilds the sidebar, notifies the activity, tracks the user, reopens
 * RestaurantListActivity and closes the dialog. dismiss detaches the observer again.
 */
package com.telvinor.android.activity.dialog.countryselect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.activity.TakeawayActivity
import com.telvinor.android.activity.dialog.CleanedTakeawayDialog
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.common.ext.isTablet
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.getTranslatedCountryName
import com.telvinor.android.ui.widget.TakeawayTextView
import javax.inject.Inject

/**
 * The fourth constructor argument is true only when the activity is not running on a tablet.
 */
class CountrySelectDialog(private val activity: TakeawayActivity<*>) : CleanedTakeawayDialog(
        activity,
        TextProviderImpl.get(T.takeaway.sidebar.select_country),
        false,
        !activity.isTablet(),
        false,
        true) {

    companion object {
        const val TAG = "COUNTRY_SELECT_DIALOG"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var contentList: LinearLayout? = null
    /**
     * The view model is scoped to the activity, so it outlives the dialog. The lazy delegate reads
     * viewModelFactory on first access, which must come after injection.
     */
    internal val viewModel: CountrySelectViewModel by activity.viewModels<CountrySelectViewModel> { viewModelFactory }

    /**
     * Each emission appends new rows to contentList and never removes earlier ones.
     */
    private val observer : Observer<Pair<List<Country>, String>> = Observer { userLocationConfig ->
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        userLocationConfig.first.forEach { country ->
            val v = inflater.inflate(R.layout.country_selector_dialog_item, null)
            val countryName = getTranslatedCountryName(userLocationConfig.second, country.isoCode)
            v.findViewById<TakeawayTextView>(R.id.title).text = countryName
            // The row's tag carries its Country so the click handler can read the selection back
            // from the clicked view.
            v.tag = country
            v.setOnClickListener { v ->
                val selectedCountry = v.tag as Country
                viewModel.changeCountry(selectedCountry)
                activity.sidebar.setup()
                activity.onCountryChanged(true)
                viewModel.trackUserIdBy(selectedCountry)
                val intent = Intent(activity, RestaurantListActivity::class.java)
                intent.flags =  Intent.FLAG_ACTIVITY_CLEAR_TOP;
                // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing
                // RestaurantListActivity instead of stacking a new one on top of them.
                ContextCompat.startActivity(context, intent, null)
                close()
            }
            // If contentList is still null, the inflated row is silently dropped.
            contentList?.addView(v)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.dialogContainer).setPadding(0, 0, 0, 0)
    }

    override fun getContent(): View? {

        // Injection has to run first because observeEvents touches viewModel, whose factory is
        // this lateinit field.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)

        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val container: View = inflater.inflate(R.layout.country_selector_dialog, null)
        setupViews(container)
        observeEvents()

        return container
    }

    private fun setupViews(container: View) {
        contentList = container.findViewById(R.id.contentList)
        container.findViewById<TakeawayTextView>(R.id.contentMessage).text = TextProviderImpl.get(T.takeaway.country_popup.country_unavailable)
    }

    private fun observeEvents() {
        // The activity is the lifecycle owner, so the observer stays attached after the dialog
        // closes unless dismiss removes it.
        viewModel.userLocationConfig.observe(activity, observer)
    }

    override fun dismiss() {
        super.dismiss()
        viewModel.userLocationConfig.removeObserver(observer)
    }

    override fun getTag(): String {
        return TAG
    }

}
