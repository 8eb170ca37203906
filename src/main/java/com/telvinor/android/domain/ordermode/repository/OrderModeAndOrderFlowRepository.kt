/*
 * Reads the order mode the user is ordering in.
 */
package com.telvinor.android.domain.ordermode.repository

interface OrderModeAndOrderFlowRepository {
    /** "delivery" or "pickup". */
    suspend fun getOrderMode(): String
}
