/*
 * The host's side of the device that the app runs on under Robolectric: before Robolectric builds each
 * test's (or the start command's) Application, it installs the stand-in key store and records the app's
 * install source as a device would for an app installed without a store. A Robolectric plugin, listed
 * in META-INF/services.
 */
package standin

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowPackageManager

class DeviceSetup : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AndroidKeyStoreProvider.install()
        // installed by no store (as with adb): no initiating or installing package
        ShadowPackageManager().setInstallSourceInfo(com.telvinor.android.R::class.java.packageName, null, null)
    }
}
