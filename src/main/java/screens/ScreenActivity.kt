package screens

/** Marks an Activity that shows one screen. */
interface ScreenActivity
