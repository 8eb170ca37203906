package com.telvinor.android.domain.base

import com.telvinor.android.commonkotlin.result.TResult

/** A use case without parameters that gives a value or an error. */
interface NoParamsResultUseCase<T, E> {
    suspend fun execute(): TResult<T, E>
}
