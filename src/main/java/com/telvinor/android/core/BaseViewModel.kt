package com.telvinor.android.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.util.Result
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** Base of the view models: a coroutine scope on the io context, and the country and language in use. */
abstract class BaseViewModel(
    protected val configRepository: ConfigRepository,
    private val dispatchers: CoroutineContextProvider,
) : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext + dispatchers.io

    val country: Country get() = configRepository.getCountry()

    val language: Language get() = configRepository.getLanguage()

    /** The value of a successful [result], else null. */
    protected fun <T> successValue(result: Result<T>): T? = result.successValue()

    protected fun <T> mutable(liveData: LiveData<T>) = liveData as MutableLiveData<T>
}
