package host

import kotlinx.coroutines.flow.StateFlow

/** A screen that keeps the splash screen up until [isReady] turns true. */
interface ReadyStateOwner {
    fun isReady(): StateFlow<Boolean>
}
