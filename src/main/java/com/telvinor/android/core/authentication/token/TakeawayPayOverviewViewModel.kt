package com.telvinor.android.core.authentication.token

import accounts.AccountStore
import android.webkit.JavascriptInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.utilities.livedata.LiveEvent
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.repositories.config.language.LanguageRepository
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The cookies the Takeaway Pay web app is opened with; [isRefresh] when they replace the ones of a page already shown. */
data class TakeawayPayWebViewCookiesUiModel(val cookiesMap: Map<String, String>, val isRefresh: Boolean)

/**
 * The Takeaway Pay web app's session: hands it the signed-in user's token and language as cookies (or asks for a
 * sign-in first), and, as its JavaScript interface (AndroidWebInterface), takes its requests for a fresh token
 * and for a change of the app's language. The web app calls the interface on a background thread.
 */
class TakeawayPayOverviewViewModel @Inject constructor(
    private val accountStore: AccountStore,
    private val languageRepository: LanguageRepository,
) : ViewModel() {
    private val _takeawayPayWebViewCookiesUiModel = MutableLiveData<TakeawayPayWebViewCookiesUiModel>()
    val takeawayPayWebViewCookiesUiModel: LiveData<TakeawayPayWebViewCookiesUiModel> = _takeawayPayWebViewCookiesUiModel
    val loginNeeded: LiveData<Unit> = LiveEvent()
    val refreshTokenNeeded: LiveData<Unit> = LiveEvent()
    val languageChanged: LiveData<Language> = LiveEvent()
    private var tokenGiven: String? = null

    fun loadWebViewCookieParams(isRefresh: Boolean, isDeeplink: Boolean) {
        viewModelScope.launch {
            val token = accountStore.token
            // A refresh with no newer token than the refused one needs a new sign-in
            if (token.isNullOrEmpty() || (isRefresh && token == tokenGiven)) {
                (loginNeeded as LiveEvent).value = Unit
                return@launch
            }
            val cookies = mapOf(
                COOKIE_TOKEN to token,
                COOKIE_LANGUAGE to languageRepository.getCurrentLanguage().iso,
                COOKIE_DEEPLINK to isDeeplink.toString(),
            )
            tokenGiven = token
            _takeawayPayWebViewCookiesUiModel.value = TakeawayPayWebViewCookiesUiModel(cookies, isRefresh)
        }
    }

    /** The web app's token was refused: it wants the current one. */
    @JavascriptInterface
    fun refreshToken() = (refreshTokenNeeded as LiveEvent).postValue(Unit)

    /** The user picked another language in the web app; the app takes it over. */
    @JavascriptInterface
    fun changeLanguage(languageIso: String) = (languageChanged as LiveEvent).postValue(Language.getByIso(languageIso))

    private companion object {
        const val COOKIE_TOKEN = "access_token"
        const val COOKIE_LANGUAGE = "language"
        const val COOKIE_DEEPLINK = "is_deeplink"
    }
}
