package app.cast.util.logging

import timber.log.Timber

/**
 * Debug log for the cast sender. Callers use either the shared instance or the companion
 * shortcut; both write the same tagged entry.
 */
class CastLogger private constructor() {

    fun log(message: String) {
        Timber.tag(TAG).d(message)
    }

    companion object {
        private const val TAG = "CastLogger"

        @JvmStatic
        val instance: CastLogger = CastLogger()

        fun log(message: String) {
            instance.log(message)
        }
    }
}
