/*
 * Tracks dismissed promotions in two stores: an in-memory map for the session and a private
 * preferences file for persisted ones. Lookups check the session map first, so a session entry
 * hides a persisted entry with the same id. A dismissal is stored as its reset timestamp, and the
 * mere presence of an entry counts as dismissed.
 */
package com.telvinor.android.repositories.promotions

import android.content.Context
import com.telvinor.android.domain.promotions.model.DismissedPromotion
import com.telvinor.android.domain.promotions.repository.DismissedPromotionsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Remembers dismissed promotions: for this session only, or kept on the device when persisted.
 * Each entry is stored as its reset timestamp (0 for none).
 */
class DismissedPromotionsRepositoryImpl @Inject constructor(@ApplicationContext context: Context) : DismissedPromotionsRepository {
    private val preferences = context.getSharedPreferences("dismissed_promotions", Context.MODE_PRIVATE)
    private val session = mutableMapOf<String, Long>()

    /**
     * A missing preference reads as -1 and becomes null. A stored 0, meaning no reset timestamp,
     * is still non-null and so still counts as dismissed.
     */
    private fun timestamp(contentId: String): Long? =
        session[contentId] ?: preferences.getLong(contentId, -1L).takeIf { it >= 0 }

    override fun getPromotionResetTimestamp(contentId: String): Long? = timestamp(contentId)

    override fun getPromotionDismissed(contentId: String) = timestamp(contentId) != null

    override fun setPromotionDismissed(dismissedPromotion: DismissedPromotion, persist: Boolean) {
        val value = dismissedPromotion.resetTimestamp ?: 0L
        if (persist) {
            preferences.edit().putLong(dismissedPromotion.contentId, value).apply()
        } else {
            session[dismissedPromotion.contentId] = value
        }
    }

    override fun clearAll() {
        session.clear()
        preferences.edit().clear().apply()
    }
}
