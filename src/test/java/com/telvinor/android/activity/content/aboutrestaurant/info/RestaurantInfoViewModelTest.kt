/*
 * Builds RestaurantInfoViewModel through its Dagger factory, then checks what its LiveData fields
 * hold after loadRestaurantInfo. Its use cases run over a real Retrofit service pointed at a
 * StandInServer, and config, country and tracking come from hand-written fakes. A known restaurant
 * yields its impressum, delivery fee and hygiene rating. An unknown one still yields an impressum
 * carrying only the brand name, with no delivery info and no rating.
 */
package com.telvinor.android.activity.content.aboutrestaurant.info

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvinor.android.R
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.restaurantinfo.GetDeliveryDetails
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.menu.uimapper.ImpressumUiMapper
import com.telvinor.android.menu.uimodel.ImpressumUiModel
import com.telvinor.android.optimizely.usecase.IsOmnibusEnabled
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.restaurantinfo.RestaurantInfoService
import com.telvinor.android.usecase.GetHygieneRating
import com.telvinor.android.usecase.GetImpressum
import com.telvinor.support.SupportFakes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.MenuRoutes
import standin.StandInServer

@RunWith(AndroidJUnit4::class)
class RestaurantInfoViewModelTest {
    private val server = StandInServer()
    /**
     * The third value, Thuisbezorgd, is what both tests expect as the impressum's last field.
     */
    private val country = Country("NL", "nl", "Thuisbezorgd")

    @After
    fun stop() = server.close()

    private fun viewModel(omnibus: Boolean): RestaurantInfoViewModel {
        // server.start returns the base URL that Retrofit is built on; each test builds one view
        // model, and the After hook closes the server.
        val service = Retrofit.Builder().baseUrl(server.start()).addConverterFactory(GsonConverterFactory.create())
            .build().create(RestaurantInfoService::class.java)
        val config = object : ConfigRepository {
            override fun getCountry() = country
            override fun getLanguage() = Language.NL
            override fun languageIsCountryDefault() = true
        }
        val tracking: TrackingManager = SupportFakes()
        // The repository's property and its suspend getter both give back the test's NL country.
        val getCountry = GetCountry(object : CountryRepository {
            override val country = this@RestaurantInfoViewModelTest.country
            override suspend fun getCountry() = country
        })
        // through the committed Dagger factory, analytics members included
        return RestaurantInfoViewModel_Factory.create(
            { config }, { CoroutineContextProvider() }, { GetImpressum(service) }, { GetDeliveryDetails(service) },
            { GetHygieneRating(service) }, { IsOmnibusEnabled { omnibus } }, { getCountry }, { ImpressumUiMapper() },
            { AnalyticsTitleManager() }, { AnalyticsScreenNameManager() }, { tracking },
        ).get()
    }

    private fun <T> LiveData<T>.await(): T? {
        // Up to 200 rounds: drain the main looper and return as soon as the LiveData has been set,
        // otherwise sleep 20 ms. After about 4 s it returns whatever value holds, which may be
        // null.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (isInitialized) return value; Thread.sleep(20) }
        return value
    }

    @Test
    fun `the info tab gets the restaurant's impressum, delivery details and hygiene smileys`() {
        MenuRoutes.restaurants["r1"] = MenuRoutes.Restaurant(
            "r1", colophon = "Pizza Roma BV", deliveryFee = "2.50",
            hygieneUrl = "https://hygiene.example/r1",
            inspections = listOf("15-03-2023" to 2, "10-01-2020" to 2, "someday" to 1, "01-01-2019" to 5, "02-02-2019" to 4),
        )
        // IsOmnibusEnabled is built to answer this argument on every call.
        val vm = viewModel(omnibus = true)
        vm.loadRestaurantInfo("r1")

        assertEquals(ImpressumUiModel("Pizza Roma BV", "Trader status", "Thuisbezorgd"), vm.impressum.await())
        assertEquals("2.50", vm.deliveryInfo.await()?.deliveryFee)
        // Traced: 15-03-2023 with rate 2 gives ok, 10-01-2020 with rate 2 gives happy, and
        // 02-02-2019 with rate 4 gives sad. The icons come in the order the inspections were
        // listed, with someday and the rate-5 entry left out.
        val rating = vm.hygieneRating.await()!!
        // Date and URL come from the 15-03-2023 inspection, which is both the first and the newest
        // one listed.
        assertEquals("15-03-2023", rating.inspectionDate)
        assertEquals("https://hygiene.example/r1", rating.url)
        // rate 2 after 2021 is the new "ok"; unparseable dates and rates outside 1-4 are dropped
        assertEquals(listOf(R.drawable.ic_hygiene_rating_ok, R.drawable.ic_hygiene_rating_happy, R.drawable.ic_hygiene_rating_sad), rating.icons)
    }

    @Test
    fun `an unknown restaurant still gets an impressum without text, and no rating`() {
        val vm = viewModel(omnibus = false)
        vm.loadRestaurantInfo("missing")

        assertEquals(ImpressumUiModel(null, null, "Thuisbezorgd"), vm.impressum.await())
        // Waiting on deliveryInfo also gives the rating time to arrive, so both null checks read
        // values after up to 4 s of looper work.
        vm.deliveryInfo.await()
        assertNull(vm.deliveryInfo.value)
        assertNull(vm.hygieneRating.value)
    }
}
