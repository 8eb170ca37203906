/*
 * Ties an execution's event listeners to a lifecycle. observe registers this observer on the given
 * lifecycle or, if there is none, on the process lifecycle. On destroy it removes the listeners
 * stored under the execution's time-stamped view name.
 */
package com.raltetia.roktsdk

import android.content.Context
import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

internal class ExecuteLifeCycleObserver(
    val context: Context,
    val applicationStateRepository: ApplicationStateRepository,
    val partnerInfo: PartnerDataInfo,
    val processLifecycle: Lifecycle,
    val lifecycle: Lifecycle?
) : DefaultLifecycleObserver {

    fun observe() {
        val handler = Handler(context.mainLooper)
        // Posted to the main looper because lifecycle observers must be added on the main thread.
        handler.post {
            if (lifecycle != null) {
                lifecycle.addObserver(this)
            } else {
                processLifecycle.addObserver(this)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        applicationStateRepository.removeEventListeners(partnerInfo.timeStampedViewName.orEmpty())
    }
}
