package app.sonic.prefs

import app.article.model.PlayerUserAttributes
import app.article.model.PlayerUserAttributesUpdate
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Manages user preferences for player such as user default selected language/subtitle.
 */
interface PlayerPreferencesRepository {

  /**
   * Updates the player preferences for the user identified by [userId].
   *
   * @param userId The ID of the user.
   * @param update The [PlayerUserAttributesUpdate] containing the updated attributes.
   * @return A [Completable] that completes when the update is successful.
   */
  fun updatePreferences(userId: String, update: PlayerUserAttributesUpdate): Completable

  /**
   * Refreshes the player preferences for the user identified by [userId].
   * This method fetches the latest preferences from the backend
   * and stores them in the cache. Completes right away if [userId] is empty.
   *
   * @param userId The ID of the user whose preferences are to be refreshed.
   * @return A [Completable] that completes when the refresh operation is finished.
   */
  fun refreshPreferences(userId: String): Completable

  /**
   * Retrieves the player preferences for the user identified by [userId],
   * from the cache if present, otherwise from the backend.
   *
   * @param userId The ID of the user whose preferences are to be retrieved.
   * @return A [Single] that emits the [PlayerUserAttributes] for the specified user.
   */
  fun getPreferences(userId: String): Single<PlayerUserAttributes>
}
