package locale

import java.util.Locale

/** The locale the app's texts are shown in. */
interface AppLocaleProvider {
    val locale: Locale
}
