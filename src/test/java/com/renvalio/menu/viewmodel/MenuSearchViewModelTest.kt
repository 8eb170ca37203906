package com.renvalio.menu.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.basket.BasketServiceModule
import menuevents.ItemActionEvent
import menuevents.SearchQueryChanged
import menumodel.DisplaySearchItems
import menumodel.ItemAction
import menumodel.ItemTrackingType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import standin.MenuCardRoutes
import standin.MenuSearchRoutes
import standin.StandInServer

@RunWith(AndroidJUnit4::class)
class MenuSearchViewModelTest {
    private val server = StandInServer()

    @Before
    fun start() {
        MenuSearchRoutes.reset()
        MenuCardRoutes.reset()
        System.setProperty("standin.server.url", server.start())
    }

    @After
    fun stop() = server.close()

    private fun awaitUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("timed out")
    }

    private fun viewModel() = BasketViewModel(
        BasketServiceModule.provideBasketService(), EventLogger(), SavedStateHandle(mapOf("EXTRA_SEARCH_RESTAURANT_ID" to "r1")),
    )

    @Test
    fun `a query shows the menu's matching items, and a changed quantity goes into the server's basket`() {
        val vm = viewModel()
        vm.dispatchUiEvent(SearchQueryChanged("pizza"))
        awaitUntil { vm.displaySearchItemsData.value is DisplaySearchItems.Results }
        val items = (vm.displaySearchItemsData.value as DisplaySearchItems.Results).items
        assertEquals(listOf("Pizza Margherita" to 1, "Pizza Salami" to 0), items.map { it.name to it.quantity })
        vm.dispatchUiEvent(ItemActionEvent(ItemAction.Update(items[1], 2, ItemTrackingType.SEARCH)))
        awaitUntil { MenuSearchRoutes.baskets.getValue("b1").dishes.any { it.productId == "p3" } }
        assertEquals(2, MenuSearchRoutes.baskets.getValue("b1").dishes.single { it.productId == "p3" }.quantity)
        awaitUntil { vm.displayBasketTrayData.value?.itemCount == 5 }
        assertEquals("€33.50", vm.displayBasketTrayData.value?.total)
    }

    @Test
    fun `a query nothing matches shows no results`() {
        val vm = viewModel()
        vm.dispatchUiEvent(SearchQueryChanged("sushi"))
        awaitUntil { vm.displaySearchItemsData.value == DisplaySearchItems.NoResults }
    }
}
