/*
 * Opens restaurant r1's menu card against a StandInServer, shows the menu search and types pizza,
 * then checks that both pizzas are listed. Tapping add on the second pizza must give basket b1 on
 * the server a line for p3, and the row must then show its count. Both route objects keep state
 * between tests, so they are reset before the server starts.
 */
package com.telvinor.android.activity.content.menu.search

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvinor.android.R
import com.telvinor.android.activity.MenuCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import standin.MenuCardRoutes
import standin.MenuSearchRoutes
import standin.StandInServer
import testing.visibleTexts
import java.time.Duration

/** The menu search in the menu card's content, with the app graph's menu view model over the menu and basket of the stand-in server. */
@RunWith(AndroidJUnit4::class)
class MenucardSearchFragmentTest {
    private fun settle(until: () -> Boolean) {
        var rounds = 0
        // Ten rounds always run, then up to 300 in all while until is false.
        while (rounds++ < 10 || (!until() && rounds < 300)) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
    }

    @Test
    fun aQueryShowsTheMatchingProductsAndAnAddReachesTheBasket(): Unit = StandInServer().use { server ->
        // The menu card of r1 as the stand-in server starts out (Pizza Margherita, Garlic bread, Pizza Salami; basket b1 holds p1 and p2 twice).
        MenuCardRoutes.reset()
        MenuSearchRoutes.reset()
        System.setProperty("standin.server.url", server.start())
        val intent = Intent(ApplicationProvider.getApplicationContext(), MenuCardActivity::class.java).putExtra(MenuCardActivity.EXTRA_RESTAURANT_ID, "r1")
        ActivityScenario.launch<MenuCardActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                activity.content.setMenucardSearchVisible(true)
                // The search fragment is a child of the content fragment, so the wait ends once
                // that child manager holds any fragment.
                settle { activity.content.childFragmentManager.fragments.isNotEmpty() }
                // single fails the test if the content fragment holds anything besides the search
                // fragment.
                val fragment = activity.content.childFragmentManager.fragments.single() as MenucardSearchFragment

                fragment.binding.searchableToolbar.setSearchQuery("pizza")
                val list = fragment.binding.searchList
                // Two child views mean both matching rows have been laid out.
                settle { list.childCount == 2 }
                assertEquals(listOf("Pizza Margherita", "Pizza Salami"), fragment.menucardAdapter.currentList.map { it.name })
                // Pizza Margherita already shows 1 x from the basket, while Pizza Salami shows no
                // count yet.
                assertTrue(visibleTexts(list).containsAll(listOf("1 x Pizza Margherita", "Pizza Salami")))

                // Position 1 is Pizza Salami, product p3; its productAdd button sends the add.
                list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.productAdd).performClick()
                settle { MenuSearchRoutes.baskets.getValue("b1").dishes.any { it.productId == "p3" } }
                // The existing lines keep their quantities, and p3 is added after them with
                // quantity 1.
                assertEquals(listOf("p1" to 1, "p2" to 2, "p3" to 1), MenuSearchRoutes.baskets.getValue("b1").dishes.map { it.productId to it.quantity })
                settle { visibleTexts(list).contains("1 x Pizza Salami") }
                assertTrue(visibleTexts(list).contains("1 x Pizza Salami"))
            }
            // use returns its block's value, and the explicit Unit matches the test's declared
            // Unit return type.
            Unit
        }
    }
}
