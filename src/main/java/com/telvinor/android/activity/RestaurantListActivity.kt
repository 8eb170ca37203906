package com.telvinor.android.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import com.renvalio.menu.ui.MenuActivity
import com.telvinor.android.R
import com.telvinor.android.activity.content.RestaurantListSearchFragment
import com.telvinor.android.core.restaurants.RestaurantsSearchViewModel

/** The restaurant list: the app's home screen, with the sidebar and the restaurant search. */
class RestaurantListActivity : TakeawayActivity<Unit>() {
    private lateinit var search: RestaurantListSearchFragment

    private val searchViewModel get() = ViewModelProvider(this, search.factory)[RestaurantsSearchViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restaurant_list)
        sidebar.setup()
        // the search's results: hidden until a query is typed
        search = supportFragmentManager.findFragmentById(R.id.restaurantSearchResults) as? RestaurantListSearchFragment
            ?: RestaurantListSearchFragment().also {
                supportFragmentManager.beginTransaction().add(R.id.restaurantSearchResults, it).hide(it).commitNow()
            }
        findViewById<SearchView>(R.id.restaurantSearch).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // the results follow the typed text already; a submit only closes the keyboard
            override fun onQueryTextSubmit(query: String) = false

            override fun onQueryTextChange(query: String): Boolean {
                // shown while there is a query; hiding the results resets the search
                supportFragmentManager.beginTransaction().apply { if (query.isBlank()) hide(search) else show(search) }.commitNow()
                if (query.isNotBlank()) searchViewModel.search(query)
                return true
            }
        })
    }

    override fun onCountryChanged(reload: Boolean) {
        if (reload) sidebar.setup()
    }

    /** Opens the menu of the restaurant the user picked. */
    fun selectRestaurant(restaurantId: String) {
        val name = searchViewModel.searchResults.value?.find { it.id == restaurantId }?.name
        startActivity(Intent(this, MenuActivity::class.java).putExtra(EXTRA_RESTAURANT_ID, restaurantId).putExtra(EXTRA_RESTAURANT_NAME, name))
    }

    companion object {
        const val EXTRA_RESTAURANT_ID = "restaurantId"
        const val EXTRA_RESTAURANT_NAME = "restaurantName"
    }
}
