/*
 * Offers two observers. One turns the default network's available and lost callbacks into a Flow
 * of true and false, registering when collection starts and unregistering when it stops. The other
 * always emits a single true, for when no real connectivity check is wanted.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf

/** Follows whether the device is online. */
interface ConnectivityObserver {
    val isConnected: Flow<Boolean>
}

class NetworkConnectivityObserver(private val connectivityManager: ConnectivityManager) : ConnectivityObserver {
    override val isConnected: Flow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        // Gives each collector a value at once, true when any network is active, before any
        // callback has fired.
        trySend(connectivityManager.activeNetwork != null)
        connectivityManager.registerDefaultNetworkCallback(callback)
        // Keeps the flow open until the collector cancels, then unregisters so the callback
        // doesn't outlive it.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }
}

object NoOpConnectivityObserver : ConnectivityObserver {
    override val isConnected: Flow<Boolean> = flowOf(true)
}
