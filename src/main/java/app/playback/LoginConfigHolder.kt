/*
 * Keeps a token manager and a configuration data store together.
 */
package app.playback

import app.sonic.LunaConfigurationDataStore
import f.a.n.v.session.TokenManager

class LoginConfigHolder(val loginPersistentDataSource: TokenManager, val lunaConfigurationDataStore: LunaConfigurationDataStore)
