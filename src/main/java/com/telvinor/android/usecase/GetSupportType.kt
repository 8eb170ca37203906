/*
 * Asks the support configuration repository which support type applies to an order or restaurant,
 * returning null when it gives none.
 */
package com.telvinor.android.usecase

import com.telvinor.android.domain.support.configuration.model.SupportTypeDomainModel
import com.telvinor.android.domain.support.configuration.repository.SupportConfigurationRepository
import javax.inject.Inject

/**
 * The support flow for an order; null when none is configured.
 */
class GetSupportType @Inject constructor(private val repository: SupportConfigurationRepository) {
    /**
     * Both fields may be null and are passed to the repository as they are.
     */
    data class Parameters(val orderReference: String?, val restaurantId: String?)

    suspend fun execute(params: Parameters): SupportTypeDomainModel? =
        repository.getSupportType(params.orderReference, params.restaurantId)
}
