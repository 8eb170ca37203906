package com.telvinor.android.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.repositories.config.language.LanguageRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view models' common part: the country, coroutines and the analytics members injected into
 * every view model.
 */
abstract class BaseViewModel(
    private val countryRepository: CountryRepository,
    protected val languageRepository: LanguageRepository,
    private val dispatchers: CoroutineContextProvider,
) : ViewModel() {

    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var selectItemAnalyticsRepository: SelectItemAnalyticsRepository

    protected suspend fun getCountry(): Country = withContext(dispatchers.io) { countryRepository.getCountry() }

    protected fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    @Suppress("UNCHECKED_CAST")
    protected fun <T> LiveData<T>.mutable(): MutableLiveData<T> = this as MutableLiveData<T>
}
