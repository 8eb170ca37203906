package com.telvinor.android.domain.base

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult

/** A use case that takes parameters and returns only whether it completed. */
interface CompletableUseCase<P> {
    suspend fun execute(params: P): TResult<Unit, CommonError>
}

/** A use case without parameters that returns only whether it completed. */
interface NoParamsCompletableUseCase {
    suspend fun execute(): TResult<Unit, CommonError>
}
