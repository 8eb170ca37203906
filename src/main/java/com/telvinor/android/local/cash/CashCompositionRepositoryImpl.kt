/*
 * Stores each restaurant's cash choice as one string under a key made of a prefix plus the
 * restaurant id: a fixed marker for the exact amount, or the note total in plain decimal form,
 * parsed back into a BigDecimal on read.
 */
package com.telvinor.android.local.cash

import android.content.Context
import com.telvinor.android.domain.cash.model.CashPaymentOption
import com.telvinor.android.domain.cash.repository.CashCompositionRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.math.BigDecimal
import javax.inject.Inject

/** The cash option chosen per restaurant, kept in the app's preferences: the exact amount, or the notes' total. */
class CashCompositionRepositoryImpl @Inject constructor(@ApplicationContext context: Context) : CashCompositionRepository {
    /**
     * Shares its preferences file with the order-mode repository; the key prefix keeps their
     * entries apart.
     */
    private val preferences = context.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE)

    /**
     * For restaurant "42", a stored "50.00" reads back as Composition(50.00); a value that is
     * neither the marker nor a number makes BigDecimal throw NumberFormatException.
     */
    override suspend fun getSelectedCashOption(restaurantId: String): CashPaymentOption? =
        when (val value = preferences.getString(KEY_CASH_OPTION + restaurantId, null)) {
            null -> null
            EXACT_AMOUNT -> CashPaymentOption.ExactAmount
            else -> CashPaymentOption.Composition(BigDecimal(value))
        }

    override suspend fun setSelectedCashOption(restaurantId: String, option: CashPaymentOption) {
        val value = when (option) {
            CashPaymentOption.ExactAmount -> EXACT_AMOUNT
            is CashPaymentOption.Composition -> option.compositionTotal.toPlainString()
        }
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // read sees the new value.
        preferences.edit().putString(KEY_CASH_OPTION + restaurantId, value).apply()
    }

    private companion object {
        const val KEY_CASH_OPTION = "CASH_OPTION_"
        const val EXACT_AMOUNT = "EXACT_AMOUNT"
    }
}
