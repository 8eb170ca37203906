/*
 * Reports connected only when there is an active network, its capabilities can be read, and they
 * include the internet capability; a null at any step gives false.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device can reach the internet now. */
interface ConnectivityChecker {
    fun isConnected(): Boolean
}

fun ConnectivityChecker(connectivityManager: ConnectivityManager): ConnectivityChecker = object : ConnectivityChecker {
    override fun isConnected(): Boolean = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
