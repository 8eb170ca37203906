/*
 * Sends assistant analytics events through the analytics repository. Each event carries a property
 * map that starts with the order id given to init. Each tracking method maps one screen or user
 * action to an event name and its extra properties.
 */
package com.telvinor.support.assistant.analytics

import com.telvinor.android.domain.analytics.respository.AssistantAnalyticsRepository
import javax.inject.Inject

/**
 * Turns what happens in the assistant into analytics events, each tagged with the order.
 */
class AssistantAnalyticsInteractor @Inject constructor(
    private val repository: AssistantAnalyticsRepository,
) {
    /**
     * Stays null until init is called, so events sent before then carry a null orderId.
     */
    private var orderIdentifier: String? = null

    /**
     * Calling init again replaces the order id for all later events.
     */
    fun init(orderIdentifier: String) {
        this.orderIdentifier = orderIdentifier
    }

    /**
     * Extra properties come after orderId, so a later pair with the same key would win in mapOf.
     * For example, onContactReasonSelected with "Late order" sends
     * assistant_contact_reason_selected with orderId and reason set to "Late order".
     */
    private fun track(event: String, vararg properties: Pair<String, Any?>) =
        repository.track(event, mapOf("orderId" to orderIdentifier, *properties))

    fun onContactReasonsListPresentation() = track("assistant_contact_reasons_shown")

    fun onErrorScreenPresentation() = track("assistant_error_shown")

    fun onContactReasonSelected(name: String) = track("assistant_contact_reason_selected", "reason" to name)

    fun onErrorScreenVisitHelpCenterClicked() = track("assistant_error_help_centre_clicked")

    fun onErrorScreenContactUsClicked(isChat: Boolean) = track("assistant_error_contact_us_clicked", "chat" to isChat)

    fun onContactReasonPresentation(name: String, isRestaurantNumberAvailable: Boolean) =
        track("assistant_contact_reason_shown", "reason" to name, "restaurantNumber" to isRestaurantNumberAvailable)

    fun onContactUsClicked(name: String, isChat: Boolean, isRestaurantNumberAvailable: Boolean) =
        track("assistant_contact_us_clicked", "reason" to name, "chat" to isChat, "restaurantNumber" to isRestaurantNumberAvailable)

    fun onCallRestaurantClicked(name: String) = track("assistant_call_restaurant_clicked", "reason" to name)

    fun onVisitHelpCenterClicked(name: String) = track("assistant_help_centre_clicked", "reason" to name)

    /**
     * Null arguments are sent as null values rather than left out of the map.
     */
    fun trackHasClickedCustomerSupportLinkToAssistant(
        referralScreen: String,
        orderType: String?,
        orderStatus: String?,
        hasEtaExpired: Boolean?,
    ) = track(
        "hasClickedCustomerSupportLink",
        "referralScreen" to referralScreen, "orderType" to orderType, "orderStatus" to orderStatus, "etaExpired" to hasEtaExpired,
    )

    fun trackHasSeenAssistant(contactReasonsCount: Int?, orderStatus: String?) =
        track("hasSeenAssistant", "contactReasons" to contactReasonsCount, "orderStatus" to orderStatus)
}
