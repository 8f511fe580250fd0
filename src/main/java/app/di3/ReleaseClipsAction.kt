/*
 * Release callback that releases every recovery strategy held by the use case's registry and then
 * empties that list; null input does nothing.
 */
package app.di3

import app.player.error.recovery.ErrorRecoveryUseCase

object ReleaseClipsAction : Function1<ErrorRecoveryUseCase?, Unit> {
    override fun invoke(it: ErrorRecoveryUseCase?) {
        if (it != null) {
            val registry = it.recoveryRegistry.value
            registry.recoveryStrategies.forEach { strategy ->
                strategy.release()
            }
            registry.recoveryStrategies.clear()
        }
    }
}
