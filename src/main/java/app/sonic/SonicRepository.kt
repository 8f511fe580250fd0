/*
 * Wraps a SonicClient in RxJava calls that all pass through shared token, retry and error-mapping
 * transformers. initialise, or initialiseWithRecommendedRealm through resolveRealm, builds the
 * client via SonicClientProvider. It then persists the same arguments in
 * LunaConfigurationDataStore. Each API method reads sonicClient and composes the api-call
 * transformer, then the luna error mapper.
 */
package app.sonic

import app.key.mappers.LunaErrorMapperTransformer
import app.key.mappers.SonicApiCallTransformer
import app.key.mappers.SonicRepositoryTransformers
import app.sonicclient.RealmsClient
import app.sonicclient.SonicClient
import app.sonic.client.report.MetaHolder
import app.sonic.client.report.RealmHolder
import app.sonic2.error.ApiException
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SRealm
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Exposes the sonic API via RxJava.
 *
 * Call initialise() before using any of the API calls.
 */
class SonicRepository(
    private val sonicClientProvider: SonicClientProvider,
    private val realmsClient: RealmsClient,
    private val sonicRepositoryTransformers: SonicRepositoryTransformers,
    private val sonicMetaHandler: MetaHolder,
    private val lunaConfigurationDataStore: LunaConfigurationDataStore,
    private val sonicTokenHandler: RealmHolder
) {
    /**
     * Assigned only in initSonicClient; API methods and every api-call transformer read it, so
     * they throw UninitializedPropertyAccessException until initialisation has run.
     */
    lateinit var sonicClient: SonicClient
        private set

    /**
     * Items per page asked of routed pages (`page[items.size]`); null leaves it to the server.
     */
    var paginationConfig: Int? = null

    /**
     * Lets callers check first, since reading an unset lateinit property throws.
     */
    fun isSonicClientInitialized(): Boolean = this::sonicClient.isInitialized

    fun initialise(baseUrl: String, sonicRealm: String, params: SonicClient.Params)
            : Completable {
        // The blank check runs at once and returns an error Completable rather than throwing.
        // Valid arguments build nothing until the returned Completable is subscribed.
        return if (sonicRealm.isBlank() || baseUrl.isBlank()) {
            Completable.error(IllegalArgumentException("Failed to initialise because either realm or baseurl are blank. realm=$sonicRealm baseUrl=$baseUrl"))
        } else Completable.fromCallable { initSonicClient(baseUrl, params, sonicRealm) }
    }

    private fun initSonicClient(baseUrl: String, params: SonicClient.Params, realm: String) {
        // copy overrides whatever sonicRealm the params carried with the realm argument, so the
        // client and the saved preferences agree.
        sonicClient = sonicClientProvider.createSonicClient(
            baseUrl,
            sonicTokenHandler,
            sonicMetaHandler,
            params.copy(sonicRealm = realm)
        )

        // Runs only after the client is built. If createSonicClient throws, the Completable fails
        // and nothing is persisted. A later initialise overwrites all nine keys.
        saveArgsInPreferences(
            configName = params.configName,
            realm = realm,
            site = params.product,
            baseUrl = baseUrl,
            clientId = params.clientId,
            versionName = params.appVersionName,
            appName = params.appName,
            homeTerritoryHint = params.homeTerritoryHint,
            brandId = params.brandId
        )
    }

    private fun saveArgsInPreferences(
        configName: String,
        realm: String,
        site: String,
        baseUrl: String,
        clientId: String,
        versionName: String,
        appName: String,
        homeTerritoryHint: String,
        brandId: String
    ) {
        // resolveRealm reads this url back, so after a successful initialise later realm
        // resolutions keep using this baseUrl.
        lunaConfigurationDataStore.setLunaConfigUrl(baseUrl)
        lunaConfigurationDataStore.setLunaConfigRealm(realm)
        lunaConfigurationDataStore.setLunaConfigSite(site)
        lunaConfigurationDataStore.setLunaConfigName(configName)
        lunaConfigurationDataStore.setLunaConfigClientId(clientId)
        lunaConfigurationDataStore.setLunaConfigVersionName(versionName)
        lunaConfigurationDataStore.setLunaConfigAppName(appName)
        lunaConfigurationDataStore.setHomeTerritoryHint(homeTerritoryHint)
        lunaConfigurationDataStore.setLunaConfigBrandId(brandId)
    }

    fun resolveRealm(params: SonicClient.Params, selected: SRealm): CompletableSource {
        val realm = selected.id
        val configUrl = lunaConfigurationDataStore.getLunaConfigUrl()
        // A non-empty stored config url wins over the realm's own sonicBaseUrl; only an empty
        // stored value falls back to the one the service suggests.
        val baseUrl = configUrl.ifEmpty { null } ?: selected.sonicBaseUrl
        return when {
            // A null or blank realm id or url fails with a generic Exception; otherwise
            // initialise's own blank check passes.
            realm.isNullOrBlank() || baseUrl.isNullOrBlank() -> Completable.error(Exception("Failed to initialise"))
            else -> initialise(baseUrl = baseUrl, sonicRealm = realm, params = params)
        }
    }

    /**
     * Asks the realm service which realm to use, then initialises with it (see resolveRealm).
     */
    fun initialiseWithRecommendedRealm(params: SonicClient.Params): Completable =
        realmsClient.getRecommendedRealm().flatMapCompletable { resolveRealm(params, it) }

    /**
     * singleOrError fails when the me stream ends without an item or emits more than one; null
     * languages yield an empty list.
     */
    fun getAllUserLanguages(): Single<List<String>> {
        // Convert the user to its list of languages
        return sonicClient.getMeFlowable()
            .map { me -> me.languages.orEmpty() }
            .singleOrError()
            .applySingleTransformers()
    }

    /**
     * Makes [language] the preferred language of the user's selected profile (the user's derived
     * language tags follow it), and answers with the updated profile.
     */
    fun updateUserLanguage(language: String): Single<SProfile> =
        sonicClient.getMeFlowable()
            .singleOrError()
            .flatMap { me ->
                val profileId = me.selectedProfileId.orEmpty()
                // A null selected profile id becomes an empty id, used in both the request path
                // and the body.
                sonicClient.api.patchProfile(profileId, SProfile.toJsonObject(id = profileId, languages = listOf(language)))
                    .compose(sonicClient.sonicTransformerFactory.jsonAPIDocumentTransformer<SProfile>())
            }
            .applySingleTransformers()

    /**
     * The partners the signed-in user is linked through, with token, retry and error mapping.
     */
    fun getPartnerAttributes(): Single<List<SPartnerAttributes>> =
        sonicClient.api.getPartnerAttributes()
            .compose(sonicClient.sonicTransformerFactory.jsonAPIDocumentTransformer<List<SPartnerAttributes>>())
            .applySingleTransformers()

    /**
     * Keeps every item the client's collection stream emits, with the same transformer chain as
     * the Single calls.
     */
    fun getCollection(collectionId: String): Flowable<SCollection> =
        sonicClient.getCollection(collectionId, true).applyFlowableTransformers()

    fun <T : Any> getApiCallTransformer(): SonicApiCallTransformer<T> =
        with(sonicRepositoryTransformers.sonicApiCallTransformerFactory) {
            // Built fresh on each call around the current sonicClient, so a client replaced by a
            // later initialise is picked up.
            SonicApiCallTransformer(sonicTokenTransformerFactory, sonicRetryHandler, sonicClient)
        }

    fun <T : Any> getLunaErrorMapperTransformer(): LunaErrorMapperTransformer<T> =
        LunaErrorMapperTransformer(sonicRepositoryTransformers.lunaErrorMapperTransformerFactory.lunaErrorMapper)

    /**
     * Order matters: the api-call transformer acts first, and the error mapper sees only errors
     * still left after it. Nothing fits because no items are emitted.
     */
    fun Completable.applyCompletableTransformers(): Completable =
        compose(getApiCallTransformer<Nothing>()).compose(getLunaErrorMapperTransformer<Nothing>())

    @JvmName("applyFlowableTransformersTo")
    fun <T : Any> Flowable<T>.applyFlowableTransformers(): Flowable<T> =
        compose(getApiCallTransformer<T>()).compose(getLunaErrorMapperTransformer<T>())

    /**
     * Renamed on the JVM so this member extension does not clash with
     * applySingleTransformers(single), which also takes a Single.
     */
    @JvmName("applySingleTransformersTo")
    fun <T : Any> Single<T>.applySingleTransformers(): Single<T> =
        compose(getApiCallTransformer<T>()).compose(getLunaErrorMapperTransformer<T>())

    /**
     * Token, retry and error mapping for a call made straight on [sonicClient].
     */
    fun <T : Any> applySingleTransformers(single: Single<T>): Single<T> = single.applySingleTransformers()

    /**
     * Takes and returns a Flowable and applies the same chain as applyFlowableTransformers.
     */
    fun <T : Any> applyObservableTransformers(flowable: Flowable<T>): Flowable<T> =
        flowable.applyFlowableTransformers()

    /**
     * Same chain as applySingleTransformers.
     */
    fun <T : Any> withErrorHandling(single: Single<T>): Single<T> = single.applySingleTransformers()

    /**
     * Recovers a failed read of the player attributes in [namespace]: a 404 means the namespace
     * has none yet, so empty ones are created; any other error passes on unchanged.
     */
    fun recoverUserPlayerAttributes(
        client: SonicClient,
        namespace: String,
        throwable: Throwable
    ): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>> =
        if (throwable is ApiException && throwable.statusCode == 404) {
            // The new document's id is the namespace, as in the request path.
            val attributes = SUserPlayerAttributesV2()
            attributes.id = namespace
            // Puts an empty attributes document for the namespace; its result stands in for the
            // failed read.
            client.api.putUserPlayerAttributes(namespace, JSONAPIDocument(attributes))
        } else {
            // Non-404 and non-ApiException failures stay errors for the caller to handle.
            Flowable.error(throwable)
        }

    companion object {
        /**
         * A null audio track language reads as an empty string.
         */
        val SUserPlayerAttributes.audioTrackLanguageSafe get() = audioTrackLanguage ?: ""
        /**
         * First translation language tag; a null or empty list gives an empty string.
         */
        val SUser.clientTranslationLanguage get() = clientTranslationLanguageTags?.firstOrNull() ?: ""
        /**
         * The page a route leads to. Throws IllegalStateException with "Page is null" when data
         * is absent.
         */
        @JvmStatic
        fun getPage(route: SRoute): SPage = checkNotNull(route.data) { "Page is null" }
    }
}
