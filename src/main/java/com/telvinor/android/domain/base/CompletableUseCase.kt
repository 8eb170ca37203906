package com.telvinor.android.domain.base

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult

/** A use case that takes [P] and completes, or fails with a [CommonError]. */
interface CompletableUseCase<P> {
    suspend fun execute(params: P): TResult<Unit, CommonError>
}
