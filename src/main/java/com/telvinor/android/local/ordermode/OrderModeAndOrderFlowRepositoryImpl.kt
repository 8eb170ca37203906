/*
 * Reads the order mode string from the shared app preferences file, falling back to the basket's
 * delivery constant when the key is absent.
 */
package com.telvinor.android.local.ordermode

import android.content.Context
import com.telvinor.android.domain.basket.BasketCalculator
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The order mode the user chose, kept in the app's preferences; until then delivery. */
class OrderModeAndOrderFlowRepositoryImpl @Inject constructor(@ApplicationContext context: Context) : OrderModeAndOrderFlowRepository {
    /**
     * Same preferences file as the cash repository, so keys must not clash.
     */
    private val preferences = context.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE)

    /**
     * A stored value is returned as it is, without checking it against the known modes.
     */
    override suspend fun getOrderMode(): String = preferences.getString(KEY_ORDER_MODE, null) ?: BasketCalculator.DELIVERY

    private companion object {
        const val KEY_ORDER_MODE = "ORDER_MODE"
    }
}
