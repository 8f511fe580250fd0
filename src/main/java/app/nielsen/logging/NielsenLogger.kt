package app.nielsen.logging

import app.errors.quiet.NielsenSerializer

internal class NielsenLogger {
    companion object {
        @JvmField
        var enabled = false
    }

    private val helper = NielsenSerializer()

    /**
     * Every message gets the "Nielsen" tag, the only tag NielsenLogTree's check lets past its
     * early return.
     */
    fun log(message: String) {
        timber.log.Timber.tag("Nielsen").d(message)
    }

    class NielsenLogTree : timber.log.Timber.Tree() {
        // Ignores entries with other tags; Nielsen entries are not written anywhere either.
        override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
            if (tag != "Nielsen") return
        }
    }
}
