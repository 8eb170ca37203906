/*
 * Gives view models a coroutine scope tied to viewModelScope but running on the io dispatcher,
 * plus helpers to post to LiveData exposed as read-only. Which repositories are present depends on
 * the constructor: the config constructor backs configRepository, country and language, and the
 * other constructor backs getCountry and languageRepository. Analytics members are field-injected
 * after construction.
 */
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
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Base of the view models: a coroutine scope on the io context, the country and language in use
 * (from the config repository, or from the country and language repositories), and the analytics
 * members injected into every view model.
 */
abstract class BaseViewModel private constructor(
    private val config: ConfigRepository?,
    private val countryRepository: CountryRepository?,
    private val languages: LanguageRepository?,
    private val dispatchers: CoroutineContextProvider,
) : ViewModel(), CoroutineScope {

    /**
     * Leaves the country and language repositories null, so getCountry and languageRepository must
     * not be used by such a subclass.
     */
    constructor(configRepository: ConfigRepository, dispatchers: CoroutineContextProvider) :
        this(configRepository, null, null, dispatchers)

    /**
     * Leaves the config repository null, so configRepository, country and language must not be
     * used by such a subclass.
     */
    constructor(countryRepository: CountryRepository, languageRepository: LanguageRepository, dispatchers: CoroutineContextProvider) :
        this(null, countryRepository, languageRepository, dispatchers)

    /**
     * The non-null assertion throws NullPointerException when the view model was built with the
     * constructor that leaves this repository null.
     */
    protected val configRepository: ConfigRepository get() = config!!
    protected val languageRepository: LanguageRepository get() = languages!!

    /**
     * These lateinit fields are set by field injection after the constructor runs, so reading them
     * in a subclass constructor or init block throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var selectItemAnalyticsRepository: SelectItemAnalyticsRepository

    /**
     * Adding dispatchers.io replaces the dispatcher of viewModelScope but keeps its Job, so
     * coroutines started on this scope run on io and are still cancelled when the view model is
     * cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext + dispatchers.io

    val country: Country get() = configRepository.getCountry()
    val language: Language get() = configRepository.getLanguage()

    /**
     * Switches to io for the repository call, so callers on the main thread do not block.
     */
    protected suspend fun getCountry(): Country = withContext(dispatchers.io) { countryRepository!!.getCountry() }

    /**
     * Starts the block on viewModelScope's own dispatcher (the main thread), not on the io context
     * of this class's scope.
     */
    protected fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /** The value of a successful [result], else null. */
    protected fun <T> successValue(result: Result<T>): T? = result.successValue()

    protected fun <T> mutable(liveData: LiveData<T>) = liveData as MutableLiveData<T>

    /**
     * The JvmName keeps this extension from clashing on the JVM with mutable(LiveData) above,
     * since both would compile to the same signature.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("asMutable")
    protected fun <T> LiveData<T>.mutable(): MutableLiveData<T> = this as MutableLiveData<T>

    /** Posts [value] to this (mutable) LiveData, e.g. an event for the host. */
    protected operator fun <T> LiveData<T>.invoke(value: T) = mutable().postValue(value)

    /**
     * Uses postValue, so events can be fired from any thread; several posts before the main thread
     * runs deliver only the last value.
     */
    protected operator fun LiveData<Unit>.invoke() = mutable().postValue(Unit)
}
