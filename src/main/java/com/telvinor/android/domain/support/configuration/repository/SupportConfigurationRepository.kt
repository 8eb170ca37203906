/*
 * Resolves the support type for an order and restaurant, both optional; a null result means no
 * support type.
 */
package com.telvinor.android.domain.support.configuration.repository

import com.telvinor.android.domain.support.configuration.model.SupportTypeDomainModel

interface SupportConfigurationRepository {
    suspend fun getSupportType(orderReference: String?, restaurantId: String?): SupportTypeDomainModel?
}
