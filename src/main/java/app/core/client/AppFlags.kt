package app.core.client

/**
 * Process-wide switches of the client; each starts off on every process start and is not saved.
 */
object AppFlags {
    /**
     * When set, screens skip the background task they start on creation.
     */
    @JvmField
    var skipStartupTask: Boolean = false
}
