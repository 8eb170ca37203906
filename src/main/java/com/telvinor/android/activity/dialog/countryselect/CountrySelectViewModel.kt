package com.telvinor.android.activity.dialog.countryselect

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appconfig.CountryCode
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.getTranslatedCountryName
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

/**
 * The countries the user can pick with the language to name them in, and the pick: saved as the
 * preferred country, which the app runs in from then on.
 */
class CountrySelectViewModel @Inject constructor(@ApplicationContext private val context: Context) : ViewModel() {
    private val language = Locale.getDefault().language
    val userLocationConfig: LiveData<Pair<List<Country>, String>> = MutableLiveData(
        CountryCode.entries.map { Country(isoCode = it.name, platformName = getTranslatedCountryName(language, it.name)) } to language,
    )

    fun changeCountry(country: Country) {
        context.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("preferred_country", country.isoCode).apply()
    }

    fun trackUserIdBy(country: Country) {
        Log.i("CountrySelect", "user id tracked for ${country.isoCode}")
    }
}
