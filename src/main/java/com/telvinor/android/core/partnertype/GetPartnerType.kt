package com.telvinor.android.core.partnertype

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.user.repository.UserRepository
import javax.inject.Inject

enum class PartnerType { CONSUMER, VISITOR }

/**
 * Whether the user orders as a signed-in consumer or as a visitor.
 */
class GetPartnerType @Inject constructor(private val userRepository: UserRepository) {
    suspend fun execute(): TResult<PartnerType, Nothing> =
        success(if (userRepository.isLoggedIn()) PartnerType.CONSUMER else PartnerType.VISITOR)

    /** The same answer without suspending; [restaurantId] is not taken into account. */
    operator fun invoke(@Suppress("UNUSED_PARAMETER") restaurantId: String?): PartnerType =
        if (userRepository.isLoggedIn()) PartnerType.CONSUMER else PartnerType.VISITOR
}
