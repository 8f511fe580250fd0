package f.a.n.v.storage

import app.sonic.LunaPersistentStore

/**
 * Holds a LunaPersistentStore so it can be injected under its own type.
 */
class StoreWrapper(
        val lunaPersistentStore: LunaPersistentStore) {

    /**
     * Keeps whether the device language was one the content API supports when it was first sent.
     */
    fun setDeviceLanguageSupported(supported: Boolean) =
            lunaPersistentStore.putBoolean(DEVICE_LANGUAGE_SUPPORTED, supported)

    /**
     * False until [setDeviceLanguageSupported] has stored a value.
     */
    fun isDeviceLanguageSupported(): Boolean =
            lunaPersistentStore.prefs.getBoolean(DEVICE_LANGUAGE_SUPPORTED, false)

    private companion object {
        const val DEVICE_LANGUAGE_SUPPORTED = "DEVICE_LANGUAGE_SUPPORTED"
    }
}
