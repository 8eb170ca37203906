package crash

import android.app.ActivityManager
import android.app.Application

/** Clears all of the app's data (the system then stops the app), so it starts afresh. */
class DeleteAppData(private val application: Application) {
    operator fun invoke() {
        application.getSystemService(ActivityManager::class.java).clearApplicationUserData()
    }
}
