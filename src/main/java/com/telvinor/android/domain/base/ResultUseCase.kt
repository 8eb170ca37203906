package com.telvinor.android.domain.base

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult

/** A use case that takes [P] and gives an [R] or a [CommonError]. */
interface ResultUseCase<P, R> {
    suspend fun execute(params: P): TResult<R, CommonError>
}
