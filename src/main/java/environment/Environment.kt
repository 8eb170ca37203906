package environment

/** The back-end environment the app talks to. */
enum class Environment { DEV, STAGING, PRODUCTION }
