/*
 * Stores a placed order through a suspending save call.
 */
package com.telvinor.android.repository.currentorder

import com.telvinor.android.domain.placeorder.Order

interface CurrentOrdersRepository {
    suspend fun saveOrder(order: Order)
}
