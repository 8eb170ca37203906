package offline

import android.net.ConnectivityManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Checks whether the device is offline each time the app comes to the foreground. */
class OfflineStatusAppForegroundedObserver(private val connectivityManager: ConnectivityManager) : DefaultLifecycleObserver {
    private val offline = MutableStateFlow(false)
    val isOffline: StateFlow<Boolean> = offline

    override fun onStart(owner: LifecycleOwner) {
        offline.value = connectivityManager.activeNetwork == null
    }
}
