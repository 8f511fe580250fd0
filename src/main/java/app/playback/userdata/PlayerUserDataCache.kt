/*
 * Offers a refresh of one profile's player preferences as a Completable.
 */
package app.playback.userdata

import app.sonic.prefs.PlayerPreferencesRepository
import io.reactivex.Completable

/**
 * Passes straight to the given PlayerPreferencesRepository.
 */
class PlayerUserDataCache(
    private val playerUserDataRepository: PlayerPreferencesRepository,
) {
    /**
     * Returns the repository's Completable unchanged, along with its errors and scheduling.
     */
    fun refresh(profileId: String): Completable =
        playerUserDataRepository.refreshPreferences(profileId)
}
