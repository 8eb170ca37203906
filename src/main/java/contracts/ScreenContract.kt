package contracts

/** Marks a class as a screen of the app. */
interface ScreenContract

/** Marks a screen that is an Activity of its own. */
interface ActivityContract
