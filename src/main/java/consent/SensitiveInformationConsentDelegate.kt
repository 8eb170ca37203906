package consent

import com.renvalio.app.prefs.RenvaLioDataStore
import com.renvalio.experiment.fullstack.SensitiveInformationConsentFeature
import coroutines.CoroutineDispatchers

/** Asks for and keeps the user's consent to sensitive information, where the feature is on. */
class SensitiveInformationConsentDelegate(
    val dataStore: RenvaLioDataStore,
    val feature: SensitiveInformationConsentFeature,
    val dispatchers: CoroutineDispatchers,
)
