/*
 * Calls three payment UI mappers directly, with no Android runner or server: the selection list
 * rows, the selected-method card and the bank selector. All three tests share fixtures for cash,
 * iDEAL with two banks, an allowance and a PayPal method whose status is unavailable. Formatted
 * amounts contain non-breaking spaces, so some assertions replace them with plain spaces before
 * comparing.
 */
package com.telvinor.android.payment

import com.telvinor.android.checkout.paymentmethod.uimapper.PaymentMethodCardUiMapper
import com.telvinor.android.checkout.paymentmethodselection.uimodel.PaymentMethodListItemUiModel.Availability
import com.telvinor.android.checkout.paymentmethodselection.uimodel.mapper.PaymentMethodUiMapper
import com.telvinor.android.checkout.paymentmethodselection.uimodel.mapper.SubPaymentMethodSelectorUiMapper
import com.telvinor.android.domain.allowance.model.Allowance
import com.telvinor.android.domain.cash.model.CashPaymentOption
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.payment.model.AllowancePaymentMethod
import com.telvinor.android.domain.payment.model.OfflinePaymentMethod
import com.telvinor.android.domain.payment.model.OnlinePaymentMethod
import com.telvinor.android.domain.payment.model.PaymentMethodStatus
import com.telvinor.android.domain.payment.model.SubPaymentMethod
import com.telvinor.android.domain.paymentmethod.model.PaymentComposition
import com.telvinor.android.domain.paymentmethod.model.SelectedPaymentMethod
import com.telvinor.android.domain.paymentmethod.model.TransactionCost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import java.math.BigDecimal

class PaymentMethodMappersTest {
    private val nl = Country(isoCode = "NL", recurringPaymentsEnabled = true)
    private val cash = OfflinePaymentMethod("0", "Cash", "cash", null, PaymentMethodStatus(true), isAmountSelectionEnabled = true)
    /**
     * The second bank is named "psp". The mappers show it as "Choose your bank later", both in the
     * selector options and in the card's user text.
     */
    private val banks = listOf(SubPaymentMethod("ING", "ING Bank"), SubPaymentMethod("SELECT_BANK_ON_PSP", "psp"))
    private val ideal = OnlinePaymentMethod("3", "iDEAL", "ideal", "https://img/ideal.png", PaymentMethodStatus(true), true, banks)
    private val allowance = AllowancePaymentMethod("32", "Pay", "allowance", null, PaymentMethodStatus(true))
    /**
     * The status message "PayPal is down" surfaces as the row's Availability.Unavailable, yet the
     * row is still enabled.
     */
    private val paypal = OnlinePaymentMethod("18", "PayPal", "paypal", null, PaymentMethodStatus(false, "PayPal is down"))

    @Test
    fun listRowsDescribeTheSelectionAndAvailability() {
        // Cash is selected with a 50 composition, which becomes the cash row's description "€
        // 50,00".
        val composition = PaymentComposition(SelectedPaymentMethod(cash, selectedCashPaymentOption = CashPaymentOption.Composition(BigDecimal("50"))))
        // The order total is 23.50 and the allowance balance is zero.
        val rows = PaymentMethodUiMapper().mapToListItems(
            listOf(cash, ideal, allowance, paypal), composition, emptySet(), Allowance(BigDecimal.ZERO, true),
            BigDecimal("23.50"), nl, Language.NL
        )
        // The allowance row's title is built from the zero balance, "€ 0,00 allowance", not from
        // its name "Pay".
        assertEquals(listOf("Cash", "iDEAL", "€ 0,00 allowance", "PayPal"), rows.map { it.title.replace('\u00a0', ' ') })
        // With no bank chosen, iDEAL's description prompts "Choose your bank". The allowance row
        // shows its name, and PayPal has no description.
        assertEquals(listOf("€ 50,00", "Choose your bank", "Pay", null), rows.map { it.description?.replace('\u00a0', ' ') })
        assertEquals(listOf(true, false, false, false), rows.map { it.isSelectedPayment })
        assertEquals(listOf(true, true, false, true), rows.map { it.isEnabledPayment }) // zero allowance disables it
        assertEquals(Availability.Unavailable("PayPal is down"), rows[3].availability)
        assertEquals("https://img/ideal.png", rows[1].icon.url)
    }

    @Test
    fun cardShowsBankCostsAndSaveHint() {
        // banks[1] is SELECT_BANK_ON_PSP, and the percentage 1.50 is rendered below as "1.5%"
        // without the trailing zero.
        val selected = SelectedPaymentMethod(ideal, banks[1], transactionCost = TransactionCost.Percentage(BigDecimal("1.50")))
        val card = PaymentMethodCardUiMapper().mapToUiModel(
            selected, BigDecimal("23.50"), emptyMap(), null, hasVoucher = false, hasAllowance = false,
            isLoggedIn = true, country = nl, language = Language.NL, isSodexoChainedEnabled = false,
            isHideServiceFeeChargeEnabled = false
        )!!
        assertEquals("Payment method", card.title)
        assertEquals("iDEAL - Choose your bank later", card.userText)
        assertEquals("Transaction costs: 1.5%", card.costText)
        assertEquals("Your details can be saved for next time", card.infoText)
        assertFalse(card.isSavedPaymentMethod)
        // With no selected method the card mapper returns null.
        assertNull(PaymentMethodCardUiMapper().mapToUiModel(null, BigDecimal.ONE, emptyMap(), null, false, false, false, nl, Language.NL, false, false))
    }

    @Test
    fun bankSelectorMatchesTheStoredName() {
        // The stored value "psp" is matched against the bank names, which puts it at index 1.
        val selector = SubPaymentMethodSelectorUiMapper().mapToUiModel(ideal, "psp")
        assertEquals(listOf("ING Bank", "Choose your bank later"), selector.options.map { it.name })
        assertEquals(1, selector.selectedIndex)
        // A name that no bank has gives -1. Cash has no sub-methods, so its selector has no
        // options.
        assertEquals(-1, SubPaymentMethodSelectorUiMapper().mapToUiModel(ideal, "Rabobank").selectedIndex)
        assertEquals(0, SubPaymentMethodSelectorUiMapper().mapToUiModel(cash, null).options.size)
    }
}
