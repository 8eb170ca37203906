package com.telvinor.android.domain.promotions.model

/**
 * A promotion banner the user closed, by its content id (campaign id_content name), with the time
 * (epoch ms) after which all dismissals are forgotten; null or 0 when there is none.
 */
data class DismissedPromotion(val contentId: String, val resetTimestamp: Long? = null)
