package app.ui.errors

import app.article.model.PlayerUserAttributes
import app.article.model.PlayerUserAttributesUpdate
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Contract for reading and writing a profile's player preferences. The deprecated members take no
 * profile ID, so callers moving to the replacements must supply one.
 */
interface PlayerPreferences {

  /**
   * Refreshes the player user attributes of the given profile
   *
   * @param profileId A user profile ID to be used to perform the request
   *
   * @return completable with the possible outcome of the operation
   */
  fun refreshPlayerUserAttributes(
    profileId: String
  ): Completable

  /**
   * This saves the default audio language to the user's player attributes
   *
   * @param language The audio language code to be saved
   * @return completable with the possible outcome of the operation
   */
  @Deprecated(
    message = "Use updatePlayerUserAttributes() to update with new user preferences format",
    replaceWith = ReplaceWith("updatePlayerUserAttributes()")
  )
  /**
   * Unlike updatePlayerUserAttributes(), this takes no profile ID, so nothing here selects which
   * profile is written.
   */
  fun updateDefaultAudioLanguage(language: String): Completable

  /**
   * This call updates the user's player preferences values.
   *
   * @param profileId A user profile ID to be used to perform the request
   * @param playerUserAttributesUpdate UI model with a field to be updated [playerUserAttributesUpdate]
   * @return Completable with the possible outcome of update, successful or an error
   */
  fun updatePlayerUserAttributes(
    profileId: String,
    playerUserAttributesUpdate: PlayerUserAttributesUpdate
  ): Completable

  /**
   * This call retrieves the current user player preferences.
   *
   * @param profileId A user profile ID
   * @return Single with player preferences values
   */
  fun getPlayerUserAttributes(
    profileId: String
  ): Single<PlayerUserAttributes>

  /**
   * This combines the user's default audio language with all the user's languages
   *
   * @return list with the merged audio languages
   */
  @Deprecated(
    message = "Use getPlayerUserAttributes() to retrieve new user preferences format",
    replaceWith = ReplaceWith("getPlayerUserAttributes()")
  )
  /**
   * Takes no profile ID, unlike getPlayerUserAttributes(). It returns merged language codes rather
   * than the attributes model.
   */
  fun getDefaultAudioLanguages(): Single<List<String>>

}
