/*
 * Keeps in-memory state shared across SDK executions. It holds per-execution state bags keyed by
 * id, event listeners keyed by time-stamped view names, weak handles to open layouts, and
 * lifecycles waiting to be claimed by an execution. Lookups by view name match any key that
 * contains it, so one name can reach several time-stamped entries. No access here is synchronized.
 */
package com.raltetia.roktsdk

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.raltetia.roktsdk.ui.LayoutCloseHandler
import java.lang.ref.WeakReference

internal class ApplicationStateRepository(
    private val roktEventListeners: Map<String, RoktEventListener>
) {
    /**
     * Weak, so the repository does not keep a finished Activity alive, and get() returns null once
     * it is collected.
     */
    var currentActivity: WeakReference<Activity> = WeakReference(null)
    /**
     * A new bag added under an existing id replaces the earlier one.
     */
    private val executeStateBagMap: MutableMap<String, ExecuteStateBag> = linkedMapOf()
    private var eventListeners = mutableMapOf<String, RoktEventListener>()
    private val layoutsCloseHandlers = mutableListOf<WeakReference<LayoutCloseHandler>>()
    var tempLifecycleMap: MutableMap<String, Lifecycle> = linkedMapOf()

    /**
     * Copies the constructor listeners, so later adds and removes leave the passed map untouched.
     */
    init {
        eventListeners.putAll(roktEventListeners)
    }

    fun addExecuteStateBag(
        id: String,
        viewName: String,
        attributes: Map<String, String?>?,
        callback: WeakReference<Rokt.RoktCallback?>? = null,
        placeholders: Map<String, WeakReference<Widget?>?>? = null,
        eventCallback: Rokt.RoktEventCallback? = null
    ) {
        executeStateBagMap[id] = ExecuteStateBag(
            viewName,
            attributes ?: emptyMap(), callback, placeholders,
            eventCallback = eventCallback
        )
    }

    fun getExecuteStateBag(id: String): ExecuteStateBag? {
        return executeStateBagMap[id]
    }

    fun addEventListener(timeStampedViewName: String, listener: RoktEventListener) {
        eventListeners[timeStampedViewName] = listener
    }

    fun removeEventListeners(timeStampedViewName: String) {
        eventListeners.remove(timeStampedViewName)
    }

    fun getAllEventListener(viewName: String): List<RoktEventListener> {
        // Substring match: viewName "Checkout" returns the listeners under "Checkout_1" and
        // "Checkout_2", and an empty viewName returns them all.
        return eventListeners.filterKeys { it.contains(viewName) }.values.toList()
    }

    fun addClosableReference(layoutCloseHandler: LayoutCloseHandler) {
        layoutsCloseHandlers.add(WeakReference(layoutCloseHandler))
    }

    fun removeClosableReference(layoutCloseHandler: LayoutCloseHandler) {
        // Handles whose handler was already collected stay in the list until closeOverlays clears
        // it.
        layoutsCloseHandlers.removeIf { it.get() == layoutCloseHandler }
    }

    fun closeOverlays() {
        layoutsCloseHandlers.forEach { it.get()?.closeLayout() }
        // Every handle is dropped after closing, so a second call does nothing.
        layoutsCloseHandlers.clear()
    }

    fun getTempExecuteLifecycle(viewName: String): Lifecycle? {
        val lifecycle = tempLifecycleMap[viewName]
        // One-shot: the entry is removed as it is read, so a repeated call for the same view
        // returns null.
        tempLifecycleMap.remove(viewName)
        return lifecycle
    }

    fun clearExecuteLifecycle(viewName: String?) {
        tempLifecycleMap.entries.removeIf {
            // A null viewName becomes empty, which every key contains, so that call clears the
            // whole map.
            it.key.contains(viewName.orEmpty())
        }
    }
}
