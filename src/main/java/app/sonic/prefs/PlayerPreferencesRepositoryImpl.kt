/*
 * Keeps player preferences per profile in two places: the backend, addressed by a namespace built
 * from the profile id, and a local JSON cache. Reads are served from the cache and fall back to a
 * fetch. Fetches and updates both write their mapped result to the cache after success, so later
 * reads skip the network.
 */
package app.sonic.prefs

import app.article.model.PlayerUserAttributes
import app.article.model.PlayerUserAttributesUpdate
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update
import com.github.jasminb.jsonapi.JSONAPIDocument
import io.reactivex.Completable
import io.reactivex.Single

class PlayerPreferencesRepositoryImpl(
  private val persistentRepository: PlayerPreferencesStore,
  private val networkRepository: PlayerPreferencesHelper,
  private val namespaceMapper: PlayerNamespaceProvider
) : PlayerPreferencesRepository {

  /**
   * Only the audio and text parts present in the update are sent. Region languages are not part of
   * the patch; they are taken from the cached copy, so the stored result keeps the languages from
   * the last fetch.
   */
  override fun updatePreferences(
    profileId: String,
    update: PlayerUserAttributesUpdate
  ): Completable {
    val namespace = namespaceMapper.namespaceForProfile(profileId)
    // Read synchronously when the method is called, before anything subscribes; with no cache
    // entry this is an empty list, so the updated attributes store no region languages.
    val prevRegionLanguages =
      persistentRepository.getAttributes(profileId)?.regionLanguages.orEmpty()

    // No fallback is applied in this chain, so a failed patch fails the returned Completable and
    // the cache is left unchanged; ignoreElement drops the mapped attributes once they are stored.
    return with(networkRepository.sonicRepository) {
      sonicClient.api.patchUserPlayerAttributes(
        namespace,
        JSONAPIDocument(
          SUserPlayerAttributesV2Update(
            audio = update.audio?.let {
              SUserPlayerAttributesV2Update.Audio(language = it.language)
            },
            text = update.text?.let {
              SUserPlayerAttributesV2Update.Text(
                language = it.language,
                visible = it.visible,
                kind = it.kind
              )
            }
          ).apply {
            // The document id is set to the same namespace that is passed as the request argument.
            id = namespace
          }
        )
      ).compose(sonicClient.sonicTransformerFactory.jsonAPIDocumentTransformer())
        .singleOrError()
        .applySingleTransformers()
        .map { userAttributes -> networkRepository.mapAttributes(prevRegionLanguages, userAttributes) }
        .doAfterSuccess { updatedAttributes ->
          persistentRepository.storeAttributes(updatedAttributes, profileId)
        }
    }.ignoreElement()
  }

  /**
   * A non-empty id always goes to the network, even when a cache entry exists, and that entry is
   * overwritten with the fetched result.
   */
  override fun refreshPreferences(profileId: String): Completable = when {
    profileId.isEmpty() -> Completable.complete()
    else -> fetchPreferences(profileId).ignoreElement()
  }

  /**
   * The cache is checked when this method is called, not on subscription; a hit returns
   * immediately without any network request.
   */
  override fun getPreferences(profileId: String): Single<PlayerUserAttributes> =
    persistentRepository.getAttributes(profileId)
      ?.let { Single.just(it) }
      ?: fetchPreferences(profileId)

  /**
   * Backend and language errors become defaults rather than failures. If both fail, the result has
   * empty language lists and null text settings. That default is cached too, so later
   * getPreferences calls return it until a refresh succeeds.
   */
  private fun fetchPreferences(profileId: String): Single<PlayerUserAttributes> {
    val namespace = namespaceMapper.namespaceForProfile(profileId)

    // zipWith waits for both the attribute request and the language lookup before mapping the
    // pair.
    return with(networkRepository.sonicRepository) {
      sonicClient.api.getUserPlayerAttributes(namespace)
        // creates empty preferences when none exist yet
        .onErrorResumeNext { error: Throwable ->
          recoverUserPlayerAttributes(sonicClient, namespace, error)
        }
        .compose(sonicClient.sonicTransformerFactory.jsonAPIDocumentTransformer())
        .singleOrError()
        .applySingleTransformers()
        .onErrorReturnItem(SUserPlayerAttributesV2()) // return default/empty on error
        .zipWith(
          getAllUserLanguages()
            .onErrorReturnItem(listOf()),
          networkRepository::zipAttributes
        )
        .map(networkRepository::mapZippedAttributes)
        .doAfterSuccess { userAttributes ->
          persistentRepository.storeAttributes(userAttributes, profileId)
        }
    }
  }

}
