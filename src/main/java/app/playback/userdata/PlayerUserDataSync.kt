/*
 * Offers an update of one profile's player attributes from a PlayerUserAttributesUpdate.
 */
package app.playback.userdata

import app.article.model.PlayerUserAttributesUpdate
import app.sonic.prefs.PlayerPreferencesRepository
import io.reactivex.Completable

/**
 * Passes straight to the given PlayerPreferencesRepository.
 */
class PlayerUserDataSync(
    private val playerUserDataRepository: PlayerPreferencesRepository,
) {
    /**
     * Passes profileId and update through and returns the repository's Completable unchanged.
     */
    fun updatePlayerUserAttributes(profileId: String, update: PlayerUserAttributesUpdate): Completable =
        playerUserDataRepository.updatePreferences(profileId, update)
}
