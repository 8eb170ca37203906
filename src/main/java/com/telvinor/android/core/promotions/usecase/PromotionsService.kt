package com.telvinor.android.core.promotions.usecase

import com.telvinor.android.domain.promotions.model.PromotionsDomainModel
import retrofit2.http.GET

/** The promotions endpoints: the campaigns and their happy-hours schedule. */
interface PromotionsService {
    @GET("promotions/campaigns")
    suspend fun getCampaigns(): PromotionsDomainModel

    @GET("promotions/schedule")
    suspend fun getSchedule(): PromotionSchedule
}

/** The happy-hours windows (epoch ms, from inclusive, to exclusive) in which promotions are shown. */
data class PromotionSchedule(val windows: List<Window>) {
    data class Window(val from: Long, val to: Long)
}
