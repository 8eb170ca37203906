/*
 * Types into the restaurant list's search field and checks the search-results fragment over three
 * restaurants served by a StandInServer. A query for pizza must show two restaurants, one matched
 * by name and one by cuisine. A query with no match must show the empty state, whose button brings
 * all three back, and tapping a row must start MenuActivity with that restaurant's id and name.
 * The server and the system property are set up and cleared inside the test itself.
 */
package com.telvinor.android.activity.content

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.appcompat.widget.SearchView
import com.renvalio.menu.ui.MenuActivity
import com.telvinor.android.R
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.core.restaurants.RestaurantsSearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import standin.RestaurantSearchRoutes
import standin.RestaurantSearchRoutes.Restaurant
import standin.StandInServer
import testing.visibleTexts
import java.time.Duration

/** The restaurant list's search results, in the restaurant list's own search, over the BFF's search. */
@RunWith(AndroidJUnit4::class)
class RestaurantListSearchFragmentTest {
    private fun settle(until: () -> Boolean) {
        var rounds = 0
        // Ten rounds of 50 ms looper time plus 20 ms of real sleep always run. After that, rounds
        // go on only while until is false, up to 300 in all.
        while (rounds++ < 10 || (!until() && rounds < 300)) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
    }

    @Test
    fun aQueryShowsTheMatchingRestaurantsNoneOffersTheResetAndATapOpensTheMenu() {
        val server = StandInServer()
        RestaurantSearchRoutes.restaurants.run {
            // The restaurant list lives on a shared object, so it is cleared before filling to
            // drop anything a previous test left behind.
            clear()
            addAll(listOf(Restaurant("r1", "Pizza Roma", listOf("Italian")), Restaurant("r2", "Sushi Bar", listOf("Japanese")), Restaurant("r3", "Napoli", listOf("Pizza"))))
        }
        System.setProperty("standin.server.url", server.start())
        val app = ApplicationProvider.getApplicationContext<Application>()
        ActivityScenario.launch<RestaurantListActivity>(Intent(app, RestaurantListActivity::class.java)).use { scenario ->
            scenario.onActivity { activity ->
                // the list's own search: its results show once a query is typed in its search field
                val fragment = activity.supportFragmentManager.findFragmentById(R.id.restaurantSearchResults) as RestaurantListSearchFragment
                var selected = 0
                // Counts selections so the end of the test can check the tap reached this listener
                // exactly once.
                fragment.onItemSelectedListener = { selected++ }
                assertTrue(fragment.isHidden)
                // Passing submit as true sends the query as if search had been pressed.
                activity.findViewById<SearchView>(R.id.restaurantSearch).setQuery("pizza", true)
                val search = ViewModelProvider(activity)[RestaurantsSearchViewModel::class.java]
                val list = fragment.binding.searchList
                // Each row gives two texts, name then cuisine. Sushi Bar matches pizza neither by
                // name nor by cuisine, so it is left out.
                settle { visibleTexts(list) == listOf("Pizza Roma", "Italian", "Napoli", "Pizza") }
                assertEquals(listOf("Pizza Roma", "Italian", "Napoli", "Pizza"), visibleTexts(list))

                // This query goes straight through the view model, not the field, and no
                // restaurant matches it.
                search.search("curry")
                settle { fragment.binding.noResult.isShown }
                assertTrue(visibleTexts(fragment.binding.noResult).contains("No restaurants found"))
                (fragment.binding.noResult.getChildAt(1) as Button).performClick()
                // Six texts are three rows of name and cuisine, so all three restaurants are
                // listed again.
                settle { visibleTexts(list).size == 6 }
                assertTrue(visibleTexts(list).contains("Sushi Bar"))

                // After the reset, position 1 is Sushi Bar, so the started menu must carry r2 and
                // its name.
                list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
                val menu = shadowOf(activity).nextStartedActivity
                assertEquals(MenuActivity::class.java.name, menu.component?.className)
                assertEquals("r2", menu.getStringExtra(RestaurantListActivity.EXTRA_RESTAURANT_ID))
                assertEquals("Sushi Bar", menu.getStringExtra(RestaurantListActivity.EXTRA_RESTAURANT_NAME))
                assertEquals(1, selected)
            }
        }
        server.close()
        System.clearProperty("standin.server.url")
    }
}
