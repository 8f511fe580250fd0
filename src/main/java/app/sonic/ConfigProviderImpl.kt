/*
 * Implements ConfigProvider, taking a configuration data store and coroutine context provider.
 */
package app.sonic

import app.coroutines.CoroutineContextProvider

class ConfigProviderImpl(
    lunaConfigurationDataStore: LunaConfigurationDataStore,
    coroutineContextProvider: CoroutineContextProvider
) : ConfigProvider
