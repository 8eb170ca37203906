/*
 * Tracks which promotion banners were dismissed, keyed by content id.
 */
package com.telvinor.android.domain.promotions.repository

import com.telvinor.android.domain.promotions.model.DismissedPromotion

interface DismissedPromotionsRepository {
    /**
     * Null when no reset time is recorded for that content id.
     */
    fun getPromotionResetTimestamp(contentId: String): Long?
    fun getPromotionDismissed(contentId: String): Boolean
    fun setPromotionDismissed(dismissedPromotion: DismissedPromotion, persist: Boolean)
    fun clearAll()
}
