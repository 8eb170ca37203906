/*
 * Builds a fixed payment-method list locally: cash always, with amount selection on, plus iDEAL
 * when the country is NL, whose sub-methods come from the given bank list.
 */
package com.telvinor.android.local.payment

import com.telvinor.android.data.payment.datasource.LocalPaymentMethodsDataSource
import com.telvinor.android.data.payment.datasource.parameters.PaymentMethodsDataParameters
import com.telvinor.android.data.payment.model.IdealBanksDataModel
import com.telvinor.android.data.payment.model.PaymentMethodDataModel
import com.telvinor.android.data.payment.model.PaymentMethodDataModel.Type
import com.telvinor.android.data.payment.model.PaymentMethodsDataModel
import javax.inject.Inject

/** Without the payments hub: cash, with its amount selection, and in NL iDEAL with the banks loaded so far. */
class LocalPaymentMethodsDataSourceImpl @Inject constructor() : LocalPaymentMethodsDataSource {

    /**
     * The country check is case-sensitive: "NL" yields [cash, iDEAL], while "nl" or "DE" yield
     * only cash. A null idealBanks leaves iDEAL's sub-methods null.
     */
    override suspend fun getPaymentMethods(params: PaymentMethodsDataParameters, idealBanks: IdealBanksDataModel?) = PaymentMethodsDataModel(
        listOf(PaymentMethodDataModel(CASH, "Cash", "cash", Type.OFFLINE, isAmountSelectionEnabled = true)) +
            if (params.countryIso == "NL") listOf(PaymentMethodDataModel(IDEAL, "iDEAL", "ideal", Type.ONLINE, subPaymentMethods = idealBanks?.banks)) else emptyList()
    )

    /**
     * Fixed ids for the two methods, used as the id of each entry built above.
     */
    private companion object {
        const val CASH = "0"
        const val IDEAL = "3"
    }
}
