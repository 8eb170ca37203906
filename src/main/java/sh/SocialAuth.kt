package sh

/** Social sign-in (by a provider's SDK, outside the app). */
class SocialAuth {
    /** A social sign-in has started with [provider]. */
    data class Event(val provider: String)
}
