/*
 * Immutable snapshot of the five per-device fix flags, read by callers.
 */
package app.remoteconfig

data class RemoteConfigs(
    val cpe3049FixEnabled: Boolean,
    val cpe3470FixEnabled: Boolean,
    val cpe3742FixEnabled: Boolean,
    val cpe3744FixEnabled: Boolean,
    val genericCodecExceptionFixEnabled: Boolean
)
