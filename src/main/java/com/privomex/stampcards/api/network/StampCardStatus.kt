/*
 * Models a restaurant's stamp-card status decoded with kotlinx.serialization, covering in-progress
 * cards, issued rewards and subscription info; the subscription info is read from the
 * restaurantSubscriptionInfo key.
 */
package com.privomex.stampcards.api.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StampCardStatus(
    val restaurantInfo: RestaurantInfo,
    val inProgressStampCards: List<StampCardInProgress>,
    val rewards: List<StampCardReward>,
    @SerialName("restaurantSubscriptionInfo")
    val subscriptionInfo: StampCardRestaurantSubscriptionInfo
) {
    @Serializable
    data class StampCardInProgress(
        val stampsCollected: Int,
        val currentDiscountValue: Int,
        val expectedRewardIssueDate: String?
    )

    /**
     * A reward entry whose issuedDate property is read from the JSON key issueDate.
     */
    @Serializable
    data class StampCardReward(
        val rewardType: String,
        @SerialName("issueDate")
        val issuedDate: String,
        val expiryDate: String,
        val discountValue: Int
    )
}
