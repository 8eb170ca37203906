package com.telvinor.android.domain.base

import com.telvinor.android.commonkotlin.result.TResult

interface NoParamsResultUseCase<V, E> {
    suspend fun execute(): TResult<V, E>
}
