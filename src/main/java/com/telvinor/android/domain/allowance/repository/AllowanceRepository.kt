package com.telvinor.android.domain.allowance.repository

interface AllowanceRepository {
    suspend fun getSelectedAllowance(restaurantId: String): SelectedAllowance?
}

/** The allowance the user picked for a restaurant's order. */
data class SelectedAllowance(val allowanceId: String, val isSelected: Boolean)
