/*
 * Turns a LocalDate into text in the platform's medium date style, in the locale AppLocaleManager
 * reports.
 */
package formatting

import android.content.res.Resources
import locale.AppLocaleManager
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Formats dates in the app's locale. */
class PrettyDateFormatter(private val resources: Resources, private val appLocaleManager: AppLocaleManager) {
    /**
     * The locale is read again on every call, so a changed configuration applies to the next date
     * formatted.
     */
    fun format(date: LocalDate): String =
        date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(appLocaleManager.locale))
}
