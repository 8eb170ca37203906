package com.telvinor.android.activity.content.menu.search

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvinor.android.R
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.menu.MenuViewModelTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import standin.MenuCardRoutes
import standin.MenuRoutes
import standin.MenuSearchRoutes
import testing.visibleTexts
import java.time.Duration

/** The menu search in the menu card's content, over the menu and basket of the stand-in server. */
@RunWith(AndroidJUnit4::class)
class MenucardSearchFragmentTest {
    private fun settle(until: () -> Boolean) {
        var rounds = 0
        while (rounds++ < 10 || (!until() && rounds < 300)) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
    }

    @Test
    fun aQueryShowsTheMatchingProductsAndAnAddReachesTheBasket() {
        // The menu view model over the stand-in server, as MenuViewModelTest builds it (the Hilt graph does not make it yet).
        val menu = MenuViewModelTest().apply { start() }
        MenuRoutes.restaurants["r1"] = MenuRoutes.Restaurant("r1", colophon = "Pizza Roma BV")
        MenuCardRoutes.menus["r1"] = listOf(
            MenuCardRoutes.Group("g1", "Pizza Margherita", listOf(MenuCardRoutes.Size("p1", "Regular", "8.50"))),
            MenuCardRoutes.Group("g2", "Garlic bread", listOf(MenuCardRoutes.Size("p2", "Regular", "3.00"))),
            MenuCardRoutes.Group("g3", "Pizza Salami", listOf(MenuCardRoutes.Size("p3", "Regular", "9.50"))),
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), MenuCardActivity::class.java)
        ActivityScenario.launch<MenuCardActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val vm = menu.viewModel()
                ViewModelProvider(activity, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>) = vm as T
                })[MenuViewModel::class.java]
                vm.loadMenu("r1")
                activity.content.setMenucardSearchVisible(true)
                settle { activity.content.childFragmentManager.fragments.isNotEmpty() }
                val fragment = activity.content.childFragmentManager.fragments.single() as MenucardSearchFragment

                fragment.binding.searchableToolbar.setSearchQuery("pizza")
                val list = fragment.binding.searchList
                settle { list.childCount == 2 }
                assertEquals(listOf("Pizza Margherita", "Pizza Salami"), fragment.menucardAdapter.currentList.map { it.name })
                assertTrue(visibleTexts(list).containsAll(listOf("1 x Pizza Margherita", "Pizza Salami")))

                list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.productAdd).performClick()
                settle { MenuSearchRoutes.baskets.getValue("b1").dishes.any { it.productId == "p3" } }
                assertEquals(listOf("p1" to 1, "p2" to 2, "p3" to 1), MenuSearchRoutes.baskets.getValue("b1").dishes.map { it.productId to it.quantity })
                settle { visibleTexts(list).contains("1 x Pizza Salami") }
                assertTrue(visibleTexts(list).contains("1 x Pizza Salami"))
            }
        }
        menu.stop()
    }
}
