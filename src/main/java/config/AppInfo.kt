/*
 * Reads the installed package's version name once, when constructed, and uses an empty string if
 * the package info has none.
 */
package config

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The installed app's version. */
class AppInfo @Inject constructor(@ApplicationContext context: Context) {
    val versionName: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
