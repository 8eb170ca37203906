/*
 * Loads promotion campaigns, keeps only the components that match a requested type and screen and
 * that pass the enabled, schedule and dismissal checks, then maps them into one UI model published
 * as a UiState. loadCampaignContent posts Loading and then calls updateState, which starts its own
 * coroutine. That coroutine reads campaigns, newsletter state and the schedule, builds the
 * component list and posts Success or Error on the main dispatcher. The injected lateinit use
 * cases must be set before either load method runs.
 */
package com.telvinor.android.promotions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.commonkotlin.result.successValueOrNull
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState
import com.telvinor.android.core.promotions.usecase.GetPromotionSchedule
import com.telvinor.android.core.promotions.usecase.GetPromotions
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel
import com.telvinor.android.domain.promotions.usecase.GetHasDismissedPromotion
import com.telvinor.android.promotions.mapper.CampaignUiMapper
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This class is responsible for loading the campaign content and filtering the components which will be visible
 * for a given component type and screen.
 */
abstract class PromotionsViewModel(configRepository: ConfigRepository, dispatchers: CoroutineContextProvider) : BaseViewModel(configRepository, dispatchers) {

    @Inject
    lateinit var getPromotions: GetPromotions

    @Inject
    lateinit var getNewsletterSubscription: GetNewsletterSubscription

    @Inject
    lateinit var getNewsletterOptInState: GetNewsletterOptInState

    @Inject
    lateinit var campaignUiMapper: CampaignUiMapper

    @Inject
    lateinit var getPromotionsSchedule: GetPromotionSchedule

    @Inject
    lateinit var getHasDismissedPromotion: GetHasDismissedPromotion

    /**
     * Exposed as read-only LiveData; notifyObservers writes to it through mutable().
     */
    val campaignUiModel: LiveData<UiState<PromotionUiModel>> = MutableLiveData()

    val openLinkInBrowser: LiveData<PromotionUiModel.LinkPolicy> = SingleLiveEvent()

    val openLinkInParent: LiveData<PromotionUiModel.LinkPolicy> = SingleLiveEvent()

    /**
     * Loading is set on the main dispatcher before updateState is called, so observers see Loading
     * before any result from the inner coroutine.
     */
    protected fun loadCampaignContent(contentType: PromotionsDomainModel.Component.ComponentType, screen: String) {
        launch {
            notifyObservers(UiState.Loading())
            updateState(contentType, screen)
        }
    }

    protected fun updateState(contentType: PromotionsDomainModel.Component.ComponentType, screen: String) {
        launch {
            // A failed or empty fetch result gives a null list, which is published as Success with
            // a null model rather than as Error.
            val campaigns = loadCampaigns() ?: run {
                notifyObservers(UiState.Success(null))
                return@launch
            }

            // A failed result or a missing subscription counts as not subscribed.
            val validEmail = getNewsletterSubscription
                .execute("")
                .successValue()
                ?.subscribed ?: false

            val optedIn = getNewsletterOptInState.execute().successValue() ?: false
            // This flag applies to every campaign: when it is false or the call fails, all
            // campaigns are dropped below.
            val verticalInHappyHoursActive = getPromotionsSchedule.execute().successValueOrNull ?: false

            val componentsByCampaign = campaigns.mapNotNull { campaign ->
                if (!campaign.enabled || !verticalInHappyHoursActive) {
                    return@mapNotNull null
                }
                // Only components of the requested type for the requested screen
                val activePromotionsComponents = campaign.components.filter {
                    it.type == contentType && it.screen == screen
                }
                val notDismissedPromotionsComponents = activePromotionsComponents.mapNotNull { component ->
                    val dismissKey = "${campaign.id}_${component.contentName}"
                    val dismiss = getHasDismissedPromotion
                        .execute(GetHasDismissedPromotion.Parameters(dismissKey))
                        .successValueOrNull ?: false

                    if (dismiss.not()) {
                        // The copy replaces contentName with the dismiss key, so later code
                        // receives the composite key instead of the bare name.
                        component.copy(contentName = dismissKey)
                    } else {
                        null
                    }
                }

                notDismissedPromotionsComponents
            }

            // The per-campaign lists are merged into one list. The newsletter flag is true if
            // either the subscription or the opt-in check passed. Only the first mapped model is
            // kept.
            val uiModel = campaignUiMapper.mapFromDomain(
                componentsByCampaign.flatten(),
                validEmail || optedIn,
                language.iso,
                configRepository.languageIsCountryDefault()
            ).firstOrNull()

            // Error is posted when the mapper returns no model for the filtered components.
            if (uiModel == null) {
                notifyObservers(UiState.Error())
            } else {
                notifyObservers(UiState.Success(uiModel))
            }
        }
    }

    /**
     * The state is written on Dispatchers.Main because LiveData.value may only be set on the main
     * thread.
     */
    private suspend fun notifyObservers(uiState: UiState<PromotionUiModel>) = withContext(Dispatchers.Main) {
        mutable(campaignUiModel).value = uiState
    }

    /**
     * Returns null whenever GetPromotions does not yield a success value.
     */
    private suspend fun loadCampaigns(): List<PromotionsDomainModel.Campaign>? {
        return getPromotions
            .execute()
            .successValueOrNull
            ?.campaigns
    }
}
