/*
 * Keeps one component per Application and type in a shared map guarded by the object's lock.
 * register replaces any earlier entry for the same pair, and get fails when nothing was
 * registered.
 */
package components

import android.app.Application

/** The components registered per Application, looked up by their type. */
object ComponentLookup {
    private val components = mutableMapOf<Pair<Application, Class<*>>, Any>()

    @Synchronized
    fun register(application: Application, type: Class<*>, component: Any) {
        components[application to type] = component
    }

    @Synchronized
    fun get(application: Application, type: Class<*>): Any =
        components[application to type] ?: error("No ${type.simpleName} registered; AppCore.setConfig runs first")
}
