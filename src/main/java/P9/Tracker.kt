package P9

/** Sends events to one analytics back end. */
interface Tracker<E> {
    val id: String

    suspend fun trackEvent(event: E)
}
