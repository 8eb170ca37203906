/*
 * Persists payment selections in one preferences DataStore: a sub-payment name per payment method,
 * keyed by the method id itself, plus two fixed-key strings. Each getter takes the first snapshot
 * of the data flow and looks up its string key, returning null when no snapshot is emitted or the
 * key was never written. Each setter writes one key inside a DataStore edit transaction.
 */
package com.telvinor.android.local.payment

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.telvinor.android.data.payment.datasource.SelectedSubPaymentLocalDataSource
import com.telvinor.android.local.datastore.DataStoreQualifier
import com.telvinor.android.local.datastore.DataStoreTarget

import javax.inject.Inject

import kotlinx.coroutines.flow.firstOrNull

/**
 * Keys built from payment method ids live in the same preference namespace as this fixed key and
 * PSU_ID.
 */
private const val IDEAL_SELECTED_BANK_ID: String = "IDEAL_SELECTED_BANK_ID"

private const val PSU_ID: String = "PSU_ID"

class SelectedSubPaymentLocalDataSourceImpl @Inject constructor(
    @DataStoreQualifier(target = DataStoreTarget.SELECTED_PAYMENT)
    private val selectedPaymentMethodDataStore: DataStore<Preferences>,
) : SelectedSubPaymentLocalDataSource {

    /**
     * For example, after setSelectedSubPayment("m1", "x"), this returns "x" for "m1" and null for
     * any id never written.
     */
    override suspend fun getSelectedSubPayment(paymentMethodId: String) =
        selectedPaymentMethodDataStore.data.firstOrNull()?.let {
            val key = stringPreferencesKey(paymentMethodId)
            it[key]
        }

    override suspend fun setSelectedSubPayment(paymentMethodId: String, subPaymentName: String) {
        // Writing overwrites any earlier value under the same key, so each method keeps only its
        // latest choice.
        selectedPaymentMethodDataStore.edit { preferences ->
            val key = stringPreferencesKey(paymentMethodId)
            preferences[key] = subPaymentName
        }
    }

    override suspend fun getSelectedSubPaymentId() =
        selectedPaymentMethodDataStore.data.firstOrNull()?.let {
            val key = stringPreferencesKey(IDEAL_SELECTED_BANK_ID)
            it[key]
        }

    override suspend fun setSelectedSubPaymentId(subPaymentMethodId: String) {
        selectedPaymentMethodDataStore.edit { preferences ->
            val key = stringPreferencesKey(IDEAL_SELECTED_BANK_ID)
            preferences[key] = subPaymentMethodId
        }
    }

    /**
     * Reads a single snapshot rather than observing, so later writes are not seen by this call.
     */
    override suspend fun getPsuId(): String? =
        selectedPaymentMethodDataStore.data.firstOrNull()?.let {
            val key = stringPreferencesKey(PSU_ID)
            it[key]
        }

    override suspend fun setPsuId(psuId: String) {
        selectedPaymentMethodDataStore.edit { preferences ->
            val key = stringPreferencesKey(PSU_ID)
            preferences[key] = psuId
        }
    }
}
