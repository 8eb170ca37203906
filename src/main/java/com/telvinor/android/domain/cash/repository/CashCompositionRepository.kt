/*
 * Keeps the cash payment option chosen for each restaurant; a null read means none is known.
 */
package com.telvinor.android.domain.cash.repository

import com.telvinor.android.domain.cash.model.CashPaymentOption

interface CashCompositionRepository {
    suspend fun getSelectedCashOption(restaurantId: String): CashPaymentOption?

    suspend fun setSelectedCashOption(restaurantId: String, option: CashPaymentOption)
}
