package app.sonic2

import com.veltavo.sonicclient.apis.SonicAPI
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlayback
import com.veltavo.sonicclient.model.SChannelPlaybackResponse
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SPlayback
import com.veltavo.sonicclient.model.SPlaybackResponse
import com.veltavo.sonicclient.model.SPlaybackV3
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import com.veltavo.sonicclient.model.SVideoPlaybackV3

import app.sonic.client.device.SonicDeviceInfo
import app.sonic.client.device.SonicFlags
import app.sonic.client.report.ErrorReporter
import app.sonic.client.report.MetaHolder
import app.sonic.client.report.RealmHolder
import app.sonic2.interceptor.SonicRequestTransformer
import app.sonic2.error.ApiException

import com.github.jasminb.jsonapi.JSONAPIDocument

import io.reactivex.functions.Consumer
import io.reactivex.Flowable
import io.reactivex.Single

import java.util.concurrent.Callable

import okhttp3.Interceptor

/**
 * Repository over the Sonic API; request headers and the stored login token are applied by the
 * request transformer for every call.
 */
class SonicRepository(sonicLog: ErrorLogger,
                      cachePath: String,
                      private val tokenStore: RealmHolder,
                      metaHolder: MetaHolder,
                      private val params: Params,
                      baseUrl: String,
                      debugMode: Boolean): SonicClientBase(sonicLog, cachePath, baseUrl, debugMode) {
    /**
     * The same flags instance is handed to the request transformer, so all requests from this
     * repository share it.
     */
    private val requestState = SonicFlags()
    override val modelClasses: Array<Class<*>> = ModelRegistry.modelClasses

    override val interceptors: List<Interceptor> = listOf(
        SonicRequestTransformer(params, requestState, tokenStore)
    )

    /**
     * Built on first use from the base client's retrofit, not while the repository is being
     * constructed.
     */
    val api: SonicAPI by lazy {
        retrofit.create(SonicAPI::class.java)
    }

    private val errorHandler = ErrorReporter(sonicLog)

    private val defaults: SonicDeviceInfo by lazy {
        SonicDeviceInfo(params)
    }

    private val metaParser = SonicMetaParser(metaHolder)
    private val sonicTransformerFactory = TransformerFactory(errorHandler, metaParser)

    /**
     * Each token passed to this consumer replaces the realm held in tokenStore, which the request
     * transformer also reads.
     */
    private val loginTokenConsumer = Consumer<SToken> { token -> storeLoginToken(sonicLog, this, token) }

    /**
     * The second argument lists the extra fields to include, such as viewing history and whether
     * playback is allowed.
     */
    fun getChannel2(channelId: String): Flowable<SChannel> {
        return api.getChannel(channelId, "viewingHistory,isFavorite,playbackAllowed")
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    fun getVideo2(videoId: String): Flowable<SVideo> {
        return api.getVideo(videoId,
                "genres,images,show,primaryChannel,primaryChannel.images,contentPackages,tags,taxonomyNodes",
                "viewingHistory,isFavorite,playbackAllowed")
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    /**
     * After decoding, the isList flag is written onto each emitted collection, so the caller's
     * flag overrides any decoded value.
     */
    fun getCollection2(id: String, isList: Boolean): Flowable<SCollection> {
        return api.getCollection(id, "default",
                "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed")
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .doOnNext(Consumer<SCollection> { collection -> applyListCollection(isList, collection) })
    }

    val me2: Flowable<SUser> get() {
        return api.getMe()
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    /**
     * Kept for callers of the old attributes shape; the namespaced V2 call returns all preference
     * data.
     */
    @get:Deprecated("Use variant with platformId to get all preferences data")
    val userPlayerAttributes2: Flowable<SUserPlayerAttributes> get() {
        return api.getUserPlayerAttributes()
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    companion object {
        /**
         * The attributes are wrapped before sending; the result type is left open because callers
         * only need completion or error.
         */
        private fun putPlayerAttributes(repository: SonicRepository,
                                        attributes: SUserPlayerAttributes): Flowable<*> = repository.api
                .putUserPlayerAttributes(JSONAPIDocument(attributes))

        val copyPlayerAttributes = { id: String,
                                     attributes: SUserPlayerAttributes
            -> attributes.copy(id) }

        // A 404 means there are no attributes for the namespace yet, so they are created empty
        private fun recoverUserPlayerAttributes(repository: SonicRepository,
                                                namespace: String,
                throwable: Throwable): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>> =
                if(throwable is ApiException && throwable.statusCode == 404) {
                    // The new document's id is the namespace, matching the namespace used in the
                    // request path.
                    val attributes = SUserPlayerAttributesV2()
                    attributes.id = namespace
                    repository.api
                        .putUserPlayerAttributes(namespace,
                            JSONAPIDocument(attributes)
                        )
                } else {
                    // Any error other than a 404 from the API is emitted again unchanged, so the
                    // caller still sees it.
                    Flowable.error(Callable { passThroughThrowable(throwable) })
                }


        /**
         * Returns null when the user has no selected profile, so no request is made; otherwise the
         * profile's id is overwritten with the selected one before patching.
         */
        private fun patchSelectedProfile(sProfile: SProfile, repository: SonicRepository, user: SUser): Single<*>? {
            user.selectedProfileId?.let {
                sProfile.id = it
                val body = SProfile.toJsonObject(sProfile.id, sProfile.gender, sProfile.birthYear,
                    sProfile.languages, sProfile.profileName, sProfile.avatarName, sProfile.ageRestricted)
                return repository.api.patchProfile(sProfile.id?: "", body)
                    .compose(repository.sonicTransformerFactory.jsonAPIDocumentTransformer())
            }
            return null
        }

        /**
         * Only a fixed message is logged; the token value itself is written to tokenStore, not to
         * the log.
         */
        fun storeLoginToken(sonicLog: ErrorLogger, repository: SonicRepository, token: SToken) {
            sonicLog.logMessage("h0", "Got login token")
            repository.tokenStore.setRealm(token.token)
        }


        private val applyListCollection = { isList: Boolean, collection: SCollection ->
            collection.listCollection = isList
        }

        /**
         * Turns a failure into a playback value that carries the exception, so the stream emits
         * instead of failing. Only an ApiException fits the cast; any other throwable fails it.
         */
        private val toChannelPlaybackError: (Throwable) -> Flowable<SPlayback> = {
            SChannelPlayback()
                .apply { exception = it as ApiException }
                .let { Flowable.just(it) }

        }

        /**
         * The third constructor argument is always 0 here.
         */
        private val toChannelPlaybackResponse = { playback: SChannelPlayback, channel: SChannel ->
            SChannelPlaybackResponse(playback, channel, 0)
        }

        private val toChannelPlaybackV3Error: (Throwable) -> Flowable<SPlaybackV3> = {
            SChannelPlaybackV3()
                .apply { exception = it as ApiException }
                .let { Flowable.just(it) }
        }

        private val toChannelPlaybackResponseV3 = { playbackInfo: SChannelPlaybackV3, channel: SChannel ->
            SChannelPlaybackResponseV3(playbackInfo, channel)
        }

        private val toPlaybackError: (Throwable) -> Flowable<SPlayback> = {
            SPlayback()
                .apply { exception = it as ApiException }
                .let { Flowable.just(it) }
        }

        private val toPlaybackResponse = { playbackInfo: SPlayback, video: SVideo ->
            SPlaybackResponse(playbackInfo, video)
        }

        private val toVideoPlaybackV3Error: (Throwable) -> Flowable<SPlaybackV3> = {
            SVideoPlaybackV3()
                .apply { exception = it as ApiException }
                .let { Flowable.just(it) }
        }

        private val toVideoPlaybackResponseV3 = { playbackInfo: SVideoPlaybackV3, video: SVideo ->
            SVideoPlaybackResponseV3(playbackInfo, video)
        }

        /**
         * Identity function, used so a Callable can hand back the original throwable for an error
         * stream.
         */
        private fun passThroughThrowable(throwable: Throwable): Throwable {
            return throwable
        }
    }

    data class Params(val product: String,
                      val sonicRealm: String,
                      val clientId: String,
                      val appName: String,
                      val appVersionName: String,
                      val deviceId: String,
                      val configName: String,
                      val userAgent: String,
                      val osName: String,
                      val brandId: String,
                      val homeTerritoryHint: String)

}
