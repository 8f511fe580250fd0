/*
 * Exposes the configuration data store it is given, so MetaRepository can reach the persistent
 * store.
 */
package app.meta.remote

import app.sonic.LunaConfigurationDataStore

class MetaPersistentDataSource(lunaConfigurationDataStore: LunaConfigurationDataStore) {
    val lunaConfigurationDataStore: LunaConfigurationDataStore

    init {
        this.lunaConfigurationDataStore = lunaConfigurationDataStore
    }
}
