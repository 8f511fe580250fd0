/*
 * Declares suspending write and read calls for one boolean portability flag.
 */
package app.account.flow

interface PortabilityFlagStore {
    suspend fun setEnabled(enabled: Boolean)

    suspend fun getEnabled(): Boolean
}
