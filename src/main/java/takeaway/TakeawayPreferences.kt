package takeaway

/** The legacy Takeaway app's settings, migrated at start-up. */
object TakeawayPreferences {
    const val FILE_NAME = "TakeawayPreferences"
}
