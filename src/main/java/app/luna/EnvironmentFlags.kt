package app.luna

/**
 * Which environment of the services the SDK talks to: the test one in debug builds.
 */
object EnvironmentFlags {
    val enabled: Boolean
        get() = app.core.platform.BuildConfig.DEBUG
}
