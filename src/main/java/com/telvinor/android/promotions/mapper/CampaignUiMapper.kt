package com.telvinor.android.promotions.mapper

import com.telvinor.android.domain.promotions.model.PromotionsDomainModel.Component
import com.telvinor.android.promotions.model.PromotionUiModel
import javax.inject.Inject

class CampaignUiMapper @Inject constructor() {
    /**
     * One model per component, in the user's language unless it is the country's default language
     * (then the default texts). Newsletter banners are left out for users who already have a valid
     * newsletter email, as are components without texts.
     */
    fun mapFromDomain(
        components: List<Component>,
        hasValidEmail: Boolean,
        languageIso: String,
        languageIsCountryDefault: Boolean,
    ): List<PromotionUiModel> = components.mapNotNull { component ->
        if (hasValidEmail && component.type == Component.ComponentType.NEWSLETTER_BANNER) return@mapNotNull null
        val content = (if (languageIsCountryDefault) null else component.contents[languageIso])
            ?: component.contents[DEFAULT]
            ?: return@mapNotNull null
        PromotionUiModel(
            component.contentName,
            content.title,
            content.text,
            content.link?.let { PromotionUiModel.LinkPolicy(it, content.openInParent) },
        )
    }

    private companion object {
        const val DEFAULT = "default"
    }
}
