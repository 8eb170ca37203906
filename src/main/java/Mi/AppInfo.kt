package Mi

/** The build the app runs as: flavour, version code and build type. */
interface AppInfo {
    fun flavor(): String

    fun versionCode(): Int

    fun buildType(): String
}
