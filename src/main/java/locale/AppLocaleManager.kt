package locale

import android.app.Application
import java.util.Locale
import javax.inject.Inject

/** The app's locale: the one its resources are configured with. */
class AppLocaleManager @Inject constructor(private val application: Application) : AppLocaleProvider {
    override val locale: Locale get() = application.resources.configuration.locales[0] ?: Locale.getDefault()
}
