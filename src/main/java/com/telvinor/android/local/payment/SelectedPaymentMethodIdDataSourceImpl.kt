/*
 * Reads and writes the selected payment method id as one string key in the injected
 * selected-payment DataStore.
 */
package com.telvinor.android.local.payment

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.telvinor.android.data.payment.datasource.SelectedPaymentMethodIdDataSource
import com.telvinor.android.local.datastore.DataStoreQualifier
import com.telvinor.android.local.datastore.DataStoreTarget
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

/** The chosen payment method's id, in the selected-payment store beside the chosen bank. */
class SelectedPaymentMethodIdDataSourceImpl @Inject constructor(
    @DataStoreQualifier(target = DataStoreTarget.SELECTED_PAYMENT)
    private val selectedPaymentMethodDataStore: DataStore<Preferences>,
) : SelectedPaymentMethodIdDataSource {

    /**
     * Takes the first snapshot the data flow emits; null when the key is unset or the flow ends
     * without emitting.
     */
    override suspend fun getSelectedPaymentMethodId(): String? =
        selectedPaymentMethodDataStore.data.firstOrNull()?.get(KEY)

    override suspend fun setSelectedPaymentMethodId(paymentMethodId: String) {
        // edit runs an atomic read-modify-write and suspends until the change is persisted,
        // replacing any earlier id.
        selectedPaymentMethodDataStore.edit { it[KEY] = paymentMethodId }
    }

    private companion object {
        val KEY = stringPreferencesKey("SELECTED_PAYMENT_METHOD_ID")
    }
}
