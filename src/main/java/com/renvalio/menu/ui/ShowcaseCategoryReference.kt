/*
 * Turns the fragment's showcase category navigation into a four-argument function value; invoking
 * it hands the category, origin tracking, carousel tracking data and name straight to the fragment
 * in that order.
 */
package com.renvalio.menu.ui

import com.renvalio.analytics.carousel.SnowplowCarouselTrackingData
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.model.MenuShowcaseCategory

private class ShowcaseCategoryReference(
    private val fragment: MenuLandingPageFragment
) : (MenuShowcaseCategory, MenuOriginTracking, SnowplowCarouselTrackingData, String) -> Unit {

    /**
     * The expression body must evaluate to Unit to satisfy the function type.
     */
    override fun invoke(
        showcaseCategory: MenuShowcaseCategory,
        menuOriginTracking: MenuOriginTracking,
        snowplowTrackingData: SnowplowCarouselTrackingData,
        name: String
    ) = fragment.goToShowcaseCategory(
        showcaseCategory,
        menuOriginTracking,
        snowplowTrackingData,
        name
    )
}
