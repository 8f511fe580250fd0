package app.links.data

import app.storage.prefs.LunaTokenStore

/**
 * Where the splash screen keeps the user token it started with.
 */
class SplashTokenHolder(val tokenStore: LunaTokenStore)
