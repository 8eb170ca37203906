package com.telvinor.android.usecase

import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository
import javax.inject.Inject

/** The order mode the user chose: "delivery" or "pickup". */
class GetOrderMode @Inject constructor(private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepository) {
    suspend fun execute(): String = orderModeAndOrderFlowRepository.getOrderMode()
}
