package app.core.platform

/**
 * The platform layer's debug switch, set by the Application at construction (not Android's
 * generated BuildConfig).
 */
object BuildConfig {
    @JvmField
    var DEBUG: Boolean = false
}
