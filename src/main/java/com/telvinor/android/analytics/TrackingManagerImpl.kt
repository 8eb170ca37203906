/*
 * Implements TrackingManager by turning each call's arguments into named pairs and handing them to
 * one private track function. track puts the shared context values in front and passes title and
 * map to AnalyticsProxy. Enums go out as their string value or name, while numbers, booleans and
 * BigDecimal amounts go out as they are. The shared values are read again on every event, so they
 * reflect the state at the moment of the call.
 */
package com.telvinor.android.analytics

import android.content.Context
import com.telvinor.android.analytics.AnalyticsClickedSupportLink.ReferralScreen
import com.telvinor.android.analytics.AnalyticsClickedSupportLink.SupportType
import com.telvinor.android.analytics.facebook.FacebookTracker
import com.telvinor.android.analytics.mapper.SelectItemMapper
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.core.partnertype.PartnerType
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.user.repository.UserRepository
import com.telvinor.android.repositories.sharedId.repository.SharedIdRepository
import com.telvinor.android.repositories.tracking.address.TrackingAddressRepository
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantRepository
import com.telvinor.android.repositories.user.ClientIdsRepository
import java.math.BigDecimal

/**
 * The app's TrackingManager: each event goes to the analytics tracker under its title, with the
 * country, whether the user is signed in and the user's delivery area.
 */
class TrackingManagerImpl(
    context: Context,
    private val analytics: AnalyticsProxy,
    facebookTracker: FacebookTracker,
    appConfig: TakeawayConfiguration,
    private val countryRepository: CountryRepository,
    private val userRepository: UserRepository,
    clientIdsRepository: ClientIdsRepository,
    private val trackingAddressRepository: TrackingAddressRepository,
    trackingRestaurantRepository: TrackingRestaurantRepository,
    selectItemMapper: SelectItemMapper,
    analyticsTitleManager: AnalyticsTitleManager,
    analyticsOrderModeMapper: AnalyticsOrderModeMapper,
    analyticsRestaurantOpeningStatusMapper: AnalyticsRestaurantOpeningStatusMapper,
    analyticsPaymentMethodMapper: AnalyticsPaymentMethodMapper,
    sharedIdsRepository: SharedIdRepository,
) : TrackingManager {

    /**
     * orderReference and error may be null, and AnalyticsProxy then drops those keys. An event
     * without an order sends just referralScreen, supportType and the shared values, plus
     * partnerType when given.
     */
    override fun trackHasClickedCustomerSupportLink(
        title: String,
        orderReference: String?,
        referralScreen: ReferralScreen,
        supportType: SupportType,
        error: String?,
        partnerType: PartnerType?,
    ) = track(
        title,
        "orderReference" to orderReference,
        "referralScreen" to referralScreen.value,
        "supportType" to supportType.value,
        "error" to error,
        "partnerType" to partnerType?.name,
    )

    /**
     * Sent under eventName, so one method serves whichever tipping-button event the caller names.
     * screenName goes out as its value, for example ORDER_SUCCESS as "order success".
     */
    override fun trackTippingButtonClick(
        eventName: String,
        screenName: AnalyticsScreenName,
        tipPercentage: Int,
        tipAmount: BigDecimal,
        currencyCode: String,
        paymentMethod: String,
        pageType: String,
        partnerType: PartnerType?,
    ) = track(
        eventName,
        "screenName" to screenName.value,
        "tipPercentage" to tipPercentage,
        "tipAmount" to tipAmount,
        "currencyCode" to currencyCode,
        "paymentMethod" to paymentMethod,
        "pageType" to pageType,
        "partnerType" to partnerType?.name,
    )

    override fun trackHasAddedTip(
        title: String,
        percentage: Int,
        orderNumber: String,
        tipAmount: BigDecimal,
        currencyCode: String,
        paymentMethod: String,
        tippingStatus: String,
        partnerType: PartnerType?,
    ) = track(
        title,
        "percentage" to percentage,
        "orderNumber" to orderNumber,
        "tipAmount" to tipAmount,
        "currencyCode" to currencyCode,
        "paymentMethod" to paymentMethod,
        "tippingStatus" to tippingStatus,
        "partnerType" to partnerType?.name,
    )

    /**
     * Example: (title, "A1", null) yields country, isLoggedIn, deliveryAreaId and orderNumber A1.
     * partnerType is null, so AnalyticsProxy leaves it out.
     */
    override fun trackHasClickedTippingInfo(title: String, orderNumber: String, partnerType: PartnerType?) =
        track(title, "orderNumber" to orderNumber, "partnerType" to partnerType?.name)

    override fun trackProductKeywordSearch(title: String, query: String) = track(title, "query" to query)

    /**
     * The three flags go out as plain booleans beside the product id.
     */
    override fun trackProductDetail(title: String, productId: String, sizeLayoutUsed: Boolean, quantityLayoutUsed: Boolean, quickAdd: Boolean) =
        track(title, "productId" to productId, "sizeLayoutUsed" to sizeLayoutUsed, "quantityLayoutUsed" to quantityLayoutUsed, "quickAdd" to quickAdd)

    /**
     * The map starts with the shared values and then adds the event's pairs. Map.plus lets a later
     * pair replace an earlier key, so an event value named country, isLoggedIn or deliveryAreaId
     * would win. countryRepository.country may be null, and that key is then dropped as well.
     */
    private fun track(title: String, vararg parameters: Pair<String, Any?>) = analytics.trackEvent(
        title,
        mapOf(
            "country" to countryRepository.country?.isoCode,
            "isLoggedIn" to userRepository.isLoggedIn(),
            "deliveryAreaId" to trackingAddressRepository.getDeliveryAreaId(),
        ) + parameters,
    )
}
