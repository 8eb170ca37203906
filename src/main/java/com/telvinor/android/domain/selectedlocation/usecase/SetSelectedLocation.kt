/*
 * Stores a chosen location through the repository in one of two ways. The suspending execute
 * always reports success. The callback overload launches a coroutine that calls back once storing
 * has returned. It reuses the suspending execute, so both paths share one write.
 */
package com.telvinor.android.domain.selectedlocation.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.base.CompletableUseCase
import com.telvinor.android.domain.selectedlocation.model.SelectedLocation
import com.telvinor.android.domain.selectedlocation.repository.SelectedLocationRepository
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SetSelectedLocation @Inject constructor(
    private val selectedLocationRepository: SelectedLocationRepository
) : CompletableUseCase<SetSelectedLocation.Parameters>, CoroutineScope {

    /**
     * A new SupervisorJob is made on every access, so each launch gets its own job.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob()

    /**
     * Errors from the repository are not turned into a failure result; any exception propagates to
     * the caller.
     */
    override suspend fun execute(params: Parameters): TResult<Unit, CommonError> {
        selectedLocationRepository.setSelectedLocation(params.selectedLocation)
        return TResult.Success(Unit)
    }

    /**
     * The callback runs only after execute returns; if the repository throws, it is never called.
     */
    fun execute(params: Parameters, dispatcher: CoroutineDispatcher = Dispatchers.Main, callback: () -> Unit) {
        launch(dispatcher) {
            execute(params)
            callback()
        }
    }

    data class Parameters(val selectedLocation: SelectedLocation)
}
