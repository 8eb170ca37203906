/*
 * Asks Play for update info and shows Play's immediate update flow through a caller's launcher
 * when one is available and allowed, or opens the store page otherwise. resumeStalledUpdate brings
 * back an immediate flow that is still in progress. The accept, cancel and fail callbacks only
 * write to the log. AppUpdateModule supplies the AppUpdateManager that is injected here.
 */
package appupdate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject

/**
 * Updates the app through Play's in-app update (an immediate update), or through the store's page
 * when Play can't offer one.
 */
class UpdateManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appUpdateManager: AppUpdateManager,
) {
    suspend fun startUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        val info = updateInfo()
        // All three checks must pass. With no info, no available update, or immediate updates not
        // allowed, the store page opens instead.
        if (info != null && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            appUpdateManager.startUpdateFlowForResult(info, launcher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
        } else {
            openUpdateWebsite()
        }
    }

    suspend fun openUpdateWebsite() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the context is the application context, not an
        // activity, and Android refuses a plain start from it.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    /** An immediate update that was left running (the app was closed meanwhile) is shown again. */
    suspend fun resumeStalledUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        // Without update info this does nothing and opens no store page.
        val info = updateInfo() ?: return
        // Only an update the app itself started and that is still running is shown again. An
        // update that is merely available is left to startUpdate.
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            appUpdateManager.startUpdateFlowForResult(info, launcher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
        }
    }

    fun onUpdateAccepted() = Log.i(TAG, "update accepted")

    fun onUpdateCancelled() = Log.i(TAG, "update cancelled")

    fun onUpdateFailed() = Log.w(TAG, "in-app update failed")

    /** Null where Play can't be asked (no Play Store on the device). */
    private suspend fun updateInfo(): AppUpdateInfo? = try {
        // The ktx extension suspends until Play's task completes and throws when the task fails.
        appUpdateManager.requestAppUpdateInfo()
    } catch (e: Exception) {
        Log.w(TAG, "no update info", e)
        null
    }

    private companion object {
        const val TAG = "UpdateManager"
    }
}

@Module
@InstallIn(SingletonComponent::class)
object AppUpdateModule {
    /**
     * Unscoped, so each injection gets a manager built from the application context.
     */
    @Provides
    fun appUpdateManager(@ApplicationContext context: Context): AppUpdateManager = AppUpdateManagerFactory.create(context)
}
