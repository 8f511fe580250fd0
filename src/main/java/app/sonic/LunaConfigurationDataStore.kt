/*
 * Keeps the luna client configuration in LunaPersistentStore, one fixed string key per value.
 * SonicRepository writes these values through the setters after each initialisation, and reads the
 * url back when resolving a realm. The realm is also exposed as the RealmHolder property, whose
 * getter and setter use the same "lunaConfigRealm" key as setLunaConfigRealm. Reads of keys that
 * were never written return the supplied default.
 */
package app.sonic

import app.sonic.client.report.RealmHolder

class LunaConfigurationDataStore(
    private val lunaPersistentStore: LunaPersistentStore
) : RealmHolder {

    /**
     * The realm the content API client works in, kept with the other init args.
     */
    override var realm: String
        get() = lunaPersistentStore.getStringOrDefault("lunaConfigRealm", "")
        set(value) = setLunaConfigRealm(value)

    fun getPersistentStore(): LunaPersistentStore = lunaPersistentStore

    /**
     * Read straight from the preferences, false when never stored; nothing here writes this key.
     */
    fun isForceArkoseChallenge(): Boolean {
        return lunaPersistentStore.prefs.getBoolean("forceArkoseChallenge", false)
    }

    fun getLunaConfigUrl(): String =
        lunaPersistentStore.getStringOrDefault("lunaConfigUrl", "")

    /**
     * putString commits with apply(), so the disk write is asynchronous but later reads from the
     * same preferences already see the new value.
     */
    fun setLunaConfigUrl(value: String) {
        lunaPersistentStore.putString("lunaConfigUrl", value)
    }

    fun setLunaConfigRealm(value: String) {
        lunaPersistentStore.putString("lunaConfigRealm", value)
    }

    fun setLunaConfigSite(value: String) {
        lunaPersistentStore.putString("lunaConfigSite", value)
    }

    fun setLunaConfigName(value: String) {
        lunaPersistentStore.putString("lunaConfigName", value)
    }

    fun setLunaConfigClientId(value: String) {
        lunaPersistentStore.putString("lunaConfigClientId", value)
    }

    fun setLunaConfigVersionName(value: String) {
        lunaPersistentStore.putString("lunaConfigVersionName", value)
    }

    fun setLunaConfigAppName(value: String) {
        lunaPersistentStore.putString("lunaConfigAppName", value)
    }

    fun setHomeTerritoryHint(value: String) {
        lunaPersistentStore.putString("homeTerritoryHint", value)
    }

    fun setLunaConfigBrandId(value: String) {
        lunaPersistentStore.putString("lunaConfigBrandId", value)
    }
}
