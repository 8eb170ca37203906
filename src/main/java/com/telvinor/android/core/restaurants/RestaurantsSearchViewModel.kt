package com.telvinor.android.core.restaurants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.core.restaurantlist.RestaurantListCard
import com.telvinor.android.data.search.datasource.SearchRemoteDataSource
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The restaurant search of the restaurant list: the restaurants matching the query typed in the list's
 * search bar, for the order mode in use. A failed search leaves the last results in place.
 */
class RestaurantsSearchViewModel @Inject constructor(private val searchRemoteDataSource: SearchRemoteDataSource) : ViewModel() {
    val searchResults: LiveData<List<RestaurantListCard.Restaurant>?> = MutableLiveData()
    var orderMode: String? = null
    private var search: Job? = null

    /** Searches the restaurants for [query]; a newer search replaces one still running. */
    fun search(query: String) {
        search?.cancel()
        search = viewModelScope.launch {
            val restaurants = try {
                searchRemoteDataSource.searchRestaurants(query, orderMode)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                null
            }
            restaurants?.let { (searchResults as MutableLiveData).value = it }
        }
    }

    /** Clears the query, so the results are all the restaurants again. */
    fun resetFilters() = search("")
}
