package app.playback.userdata

import app.sonic.prefs.PlayerPreferencesRepository

/**
 * Keeps the given PlayerPreferencesRepository as a private property of this instance.
 */
class PlayerUserDataSync(
    private val playerUserDataRepository: PlayerPreferencesRepository,
)
