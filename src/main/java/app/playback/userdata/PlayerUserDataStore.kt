/*
 * Offers a read of one profile's player attributes as a Single of PlayerUserAttributes.
 */
package app.playback.userdata

import app.article.model.PlayerUserAttributes
import app.sonic.prefs.PlayerPreferencesRepository
import io.reactivex.Single

/**
 * Passes straight to the given PlayerPreferencesRepository.
 */
class PlayerUserDataStore(
    private val playerUserDataRepository: PlayerPreferencesRepository,
) {
    /**
     * Returns the repository's Single unchanged, errors included.
     */
    fun getPlayerUserAttributes(profileId: String): Single<PlayerUserAttributes> =
        playerUserDataRepository.getPreferences(profileId)
}
