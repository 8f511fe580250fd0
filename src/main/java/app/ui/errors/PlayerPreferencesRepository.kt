/*
 * Implements PlayerPreferences by passing each call straight to one collaborator, with no caching,
 * mapping or error handling of its own. The Completable or Single returned is the one the
 * collaborator built. Profile-scoped calls pass the profile ID through unchanged, and the two
 * deprecated calls take no profile. Each property name ends in UseCase while its type is another
 * class, so follow the type when tracing a call.
 */
package app.ui.errors

import app.article.model.PlayerUserAttributes
import app.article.model.PlayerUserAttributesUpdate
import app.language.update.AudioLanguageMerger
import app.language.update.SonicRepositoryWrapper
import app.playback.userdata.PlayerUserDataCache
import app.playback.userdata.PlayerUserDataStore
import app.playback.userdata.PlayerUserDataSync
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Holds no state beyond the five collaborators; each interface method uses exactly one of them,
 * and no two methods share one.
 */
class PlayerPreferencesRepository(
  private val updateDefaultAudioLanguageUseCase: SonicRepositoryWrapper,
  private val getDefaultAudioLanguagesUseCase: AudioLanguageMerger,
  private val updatePlayerUserAttributesUseCase: PlayerUserDataSync,
  private val getPlayerUserAttributesUseCase: PlayerUserDataStore,
  private val refreshPlayerUserAttributesUseCase: PlayerUserDataCache
) : PlayerPreferences {

  /** @see PlayerPreferences.refreshPlayerUserAttributes */
  override fun refreshPlayerUserAttributes(profileId: String): Completable =
    refreshPlayerUserAttributesUseCase.refresh(profileId)

  /** @see PlayerPreferences.updateDefaultAudioLanguage */
  override fun updateDefaultAudioLanguage(language: String): Completable =
    updateDefaultAudioLanguageUseCase.updateDefaultAudioLanguage(language)

  /** @see PlayerPreferences.updatePlayerUserAttributes */
  override fun updatePlayerUserAttributes(
    profileId: String,
    playerUserAttributesUpdate: PlayerUserAttributesUpdate
  ): Completable =
    updatePlayerUserAttributesUseCase.updatePlayerUserAttributes(
      profileId,
      playerUserAttributesUpdate
    )

  /** @see PlayerPreferences.getPlayerUserAttributes */
  override fun getPlayerUserAttributes(profileId: String): Single<PlayerUserAttributes> =
    getPlayerUserAttributesUseCase.getPlayerUserAttributes(profileId)

  /** @see PlayerPreferences.getDefaultAudioLanguages */
  override fun getDefaultAudioLanguages(): Single<List<String>> =
    getDefaultAudioLanguagesUseCase.getAudioLanguages()

}
