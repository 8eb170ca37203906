/*
 * Tests which banner PromotionsViewModel picks for the menu screen, through a subclass that loads
 * BANNER components for "menu". The view model is constructed with a config and then
 * member-injected with its use cases. Promotions and their schedule come over Retrofit from the
 * StandInServer URL, and dismissals go through DismissedPromotionsRepositoryImpl on the
 * application context. Each test seeds MenuRoutes.campaigns and, when needed, happyHours, calls
 * load() and polls campaignUiModel. The route tables are cleared after each test.
 */
package com.telvinor.android.promotions

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription
import com.telvinor.android.core.checkout.form.personaldetails.usecases.NewsletterService
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState
import com.telvinor.android.core.promotions.usecase.GetPromotionSchedule
import com.telvinor.android.core.promotions.usecase.GetPromotions
import com.telvinor.android.core.promotions.usecase.PromotionsService
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.promotions.model.DismissedPromotion
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel.Component.ComponentType
import com.telvinor.android.domain.promotions.usecase.GetHasDismissedPromotion
import com.telvinor.android.domain.promotions.usecase.SetHasDismissedPromotion
import com.telvinor.android.promotions.mapper.CampaignUiMapper
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepositoryImpl
import com.telvinor.android.uimodel.UiState
import com.telvinor.support.SupportFakes
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.MenuRoutes
import standin.StandInServer

@RunWith(AndroidJUnit4::class)
class PromotionsViewModelTest {
    private val server = StandInServer()
    /**
     * One instance is shared by the view model's GetHasDismissedPromotion and the test's
     * SetHasDismissedPromotion, so a dismissal written by the test is seen by the next load.
     */
    private val dismissals = DismissedPromotionsRepositoryImpl(ApplicationProvider.getApplicationContext())

    /** A screen's banner view model, as the screens subclass it. */
    class MenuBannerViewModel(config: ConfigRepository) : PromotionsViewModel(config, CoroutineContextProvider()) {
        // Each call reloads the banner for component type BANNER on screen "menu".
        fun load() = loadCampaignContent(ComponentType.BANNER, "menu")
    }

    @After
    fun stop() {
        server.close()
        // Both tables are reached statically, so they are cleared to keep one test's campaigns and
        // happy hours from reaching another.
        MenuRoutes.campaigns.clear()
        MenuRoutes.happyHours.clear()
    }

    private fun viewModel(): MenuBannerViewModel {
        val retrofit = Retrofit.Builder().baseUrl(server.start()).addConverterFactory(GsonConverterFactory.create()).build()
        val promotions = retrofit.create(PromotionsService::class.java)
        return MenuBannerViewModel(object : ConfigRepository {
            // With DE and EN, the expected title is the "en" content "pizza" rather than the
            // default "pizza (de)".
            override fun getCountry() = Country("DE", "de", "Lieferando")
            override fun getLanguage() = Language.EN
            override fun languageIsCountryDefault() = false
        }).apply {
            // Injection happens in apply, right after construction, so every view model the tests
            // use has its members set before load() is called.
            PromotionsViewModel_MembersInjector.create({ AnalyticsTitleManager() }, { AnalyticsScreenNameManager() }, { SupportFakes() },
                { GetPromotions(promotions) }, { GetNewsletterSubscription(retrofit.create(NewsletterService::class.java)) },
                { GetNewsletterOptInState(ApplicationProvider.getApplicationContext()) }, { GetPromotionSchedule(promotions) },
                { GetHasDismissedPromotion(dismissals) }, { CampaignUiMapper() }).injectMembers(this)
        }
    }

    /**
     * The check is given the raw value, which can be null. Polling runs up to 200 times, 20 ms
     * apart, about four seconds, and the last value is returned if the check never passes.
     */
    private fun MenuBannerViewModel.shown(until: (UiState<PromotionUiModel>?) -> Boolean): UiState<PromotionUiModel>? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until(campaignUiModel.value)) return campaignUiModel.value
            Thread.sleep(20)
        }
        return campaignUiModel.value
    }

    /**
     * This is the content name of a Success, and null for any other state or no value.
     */
    private fun UiState<PromotionUiModel>?.name() = (this as? UiState.Success)?.data?.contentName

    /**
     * Builds one component with a default title of "name (de)" and an "en" content holding the
     * plain name and a link ending in that name.
     */
    private fun banner(name: String, type: String = "BANNER", screen: String = "menu") = mapOf(
        "type" to type, "screen" to screen, "contentName" to name,
        "contents" to mapOf("default" to mapOf("title" to "$name (de)"), "en" to mapOf("title" to name, "link" to "https://x.example/$name")),
    )

    @Test
    fun `the menu shows the first banner for its screen that the user has not closed`() {
        val now = System.currentTimeMillis()
        // The happy hour runs from one minute before to one minute after now, so the load falls
        // inside it.
        MenuRoutes.happyHours += (now - 60_000) to (now + 60_000)
        // This campaign is disabled, so its banner "old" should never appear.
        MenuRoutes.campaigns += mapOf("id" to "off", "enabled" to false, "components" to listOf(banner("old")))
        // Of these four components, only "pizza" and "pasta" are BANNERs for "menu". "pizza" comes
        // first.
        MenuRoutes.campaigns += mapOf(
            "id" to "c1", "enabled" to true,
            "components" to listOf(banner("checkout", screen = "checkout"), banner("news", type = "NEWSLETTER_BANNER"), banner("pizza"), banner("pasta")),
        )
        val vm = viewModel()

        vm.load()
        // The id "c1_pizza" joins the campaign id and the content name. The title and link come
        // from the "en" contents.
        assertEquals(
            UiState.Success(PromotionUiModel("c1_pizza", "pizza", null, PromotionUiModel.LinkPolicy("https://x.example/pizza", false))),
            vm.shown { it.name() != null },
        )

        // Dismissing "c1_pizza" leaves "pasta" as the first matching banner on the next load.
        runBlocking { SetHasDismissedPromotion(dismissals).execute(SetHasDismissedPromotion.Parameters(DismissedPromotion("c1_pizza"), true)) }
        vm.load()
        // This waits for "c1_pasta" specifically, because the LiveData still holds "c1_pizza" from
        // the first load.
        assertEquals("c1_pasta", vm.shown { it.name() == "c1_pasta" }.name())
    }

    @Test
    fun `outside happy hours no banner is shown`() {
        // No happy hours are seeded, so even an enabled matching banner ends in the error state.
        MenuRoutes.campaigns += mapOf("id" to "c1", "enabled" to true, "components" to listOf(banner("pizza")))
        val vm = viewModel()
        vm.load()
        assertTrue(vm.shown { it is UiState.Error } is UiState.Error)
    }
}
