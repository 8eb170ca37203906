/*
 * Runs at most one address lookup at a time. Each query cancels the one before it, so only the
 * newest query's answer reaches the flow.
 */
package com.renvalio.location.oneaddressautocomplete.composable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.CountryCode
import com.renvalio.location.oneaddressautocomplete.data.AddressLookupService
import com.renvalio.location.oneaddressautocomplete.data.AddressSuggestion
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Looks up the addresses that match the query, the newest query winning; a failed lookup shows an error. */
@HiltViewModel
class OneAddressAutocompleteViewModel @Inject constructor(
    private val service: AddressLookupService,
    private val countryCode: CountryCode,
) : ViewModel() {
    /**
     * Starts as an empty list rather than null, so the screen opens without the error line.
     */
    private val state = MutableStateFlow<List<AddressSuggestion>?>(emptyList())

    /** The suggestions, or null when the lookup failed. */
    val suggestions: StateFlow<List<AddressSuggestion>?> = state
    private var lookup: Job? = null

    fun search(query: String) {
        lookup?.cancel()
        if (query.isBlank()) {
            // A blank query clears the list without calling the service, and any lookup still
            // running has already been cancelled above.
            state.value = emptyList()
            return
        }
        lookup = viewModelScope.launch {
            state.value = try {
                // The country goes as the lower-case enum name, for example GB as "gb".
                service.autocomplete(query, countryCode.name.lowercase()).addresses
            } catch (e: Exception) {
                // Rethrown so that a lookup cancelled by a newer query ends quietly instead of
                // writing null, which the screen would show as an error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                null
            }
        }
    }
}
