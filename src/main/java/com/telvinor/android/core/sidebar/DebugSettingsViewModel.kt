/*
 * Backs the debug settings screen. It loads the feature URLs on demand, reporting progress and
 * failure through separate LiveData, resets Usabilla campaign data, and exposes the Braze device
 * id and whether Braze analytics is enabled in the app's preferences.
 */
package com.telvinor.android.core.sidebar

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braze.Braze
import com.telvinor.android.common.sharedprefs.Prefs
import com.usabilla.sdk.ubform.Usabilla
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.http.GET

/** The web-service environments a debug build can switch to (served on the corporate network). */
interface FeatureUrlsService {
    /**
     * Resolved against the base URL that DebugSettingsModule gives the Retrofit instance.
     */
    @GET("feature-urls")
    suspend fun featureUrls(): List<DebugSettingsViewModel.FeatureUrl>
}

/** The debug settings: the feature URLs to pick from, the feedback campaign reset and what Braze knows. */
class DebugSettingsViewModel @Inject constructor(
    private val featureUrlsService: FeatureUrlsService,
    @ApplicationContext private val context: Context,
) : ViewModel() {
    class FeatureUrl(val name: String, val url: String)

    private val urls = MutableLiveData<List<FeatureUrl>>()
    val featureUrls: LiveData<List<FeatureUrl>> = urls
    /**
     * Null until the first load, then true while a request runs and false afterwards.
     */
    val featureUrlsIsLoading = MutableLiveData<Boolean?>()
    /**
     * Keeps the last failure; a later successful load does not clear it.
     */
    val featureUrlsRequestError = MutableLiveData<Throwable>()
    val resetFeedbackSuccess = MutableLiveData<Boolean>()

    /**
     * A getter, so each read asks Braze again for the device id.
     */
    val brazeInformation: Map<String, String>
        get() = mapOf("Device ID" to Braze.getInstance(context).deviceId)

    /**
     * Read once when the view model is created; later preference changes are not reflected.
     */
    val brazeFeaturesEnabled: LiveData<Map<String, Boolean>> =
        MutableLiveData(mapOf("Braze analytics" to Prefs.App.useBrazeAnalytics.get()))

    /**
     * Sets loading, then either the URLs or the error, then clears loading, all on
     * viewModelScope's main thread, so setValue is allowed.
     */
    fun loadFeatureUrls() {
        viewModelScope.launch {
            featureUrlsIsLoading.value = true
            try {
                urls.value = featureUrlsService.featureUrls()
            } catch (e: Exception) {
                featureUrlsRequestError.value = e
            }
            featureUrlsIsLoading.value = false
        }
    }

    /**
     * Runs synchronously and reports true right after the reset call returns.
     */
    fun resetGetFeedbackCampaign() {
        Usabilla.resetCampaignData(context)
        resetFeedbackSuccess.value = true
    }
}
