/*
 * Fetches the selected location from the repository in one of two ways. The suspending execute
 * always wraps the value, which may be null, in a success result. The callback overload launches a
 * coroutine and passes the raw value on.
 */
package com.telvinor.android.domain.selectedlocation.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.domain.selectedlocation.model.SelectedLocation
import com.telvinor.android.domain.selectedlocation.repository.SelectedLocationRepository
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class GetSelectedLocation @Inject constructor(
    private val selectedLocationRepository: SelectedLocationRepository
) : NoParamsResultUseCase<SelectedLocation?, CommonError>, CoroutineScope {

    /**
     * Each access builds a new SupervisorJob, so every launch runs under its own job with no
     * shared parent that could cancel it.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob()

    override suspend fun execute(): TResult.Success<SelectedLocation?> {
        return TResult.Success(selectedLocationRepository.getSelectedLocation())
    }

    /**
     * The callback runs on the given dispatcher, which is the main one unless another is passed.
     */
    fun execute(dispatcher: CoroutineDispatcher = Dispatchers.Main, callback: (SelectedLocation?) -> Unit) {
        launch(dispatcher) {
            callback(selectedLocationRepository.getSelectedLocation())
        }
    }
}
