package app.sonicclient

import app.sonic.client.device.SonicFlags
import app.sonic.client.report.ErrorReporter
import app.sonic.client.report.MetaHolder
import app.sonic.client.report.RealmHolder
import app.sonic2.ErrorLogger
import app.sonic2.ModelRegistry
import app.sonic2.SonicClientBase
import app.sonic2.SonicMetaParser
import app.sonic2.TransformerFactory
import app.sonic2.error.ApiException
import com.veltavo.sonicclient.apis.SonicAPI
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlayback
import com.veltavo.sonicclient.model.SChannelPlaybackResponse
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SPlayback
import com.veltavo.sonicclient.model.SPlaybackResponse
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import f.a.z.interceptor.DiscoHeaderInterceptor
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import okhttp3.Interceptor

/**
 * Client of the content API: the Retrofit [api] over the JSON:API models, plus the calls the app
 * makes through it with their fixed include and decorator lists. Every request carries the client
 * headers and the stored token (see [DiscoHeaderInterceptor]).
 *
 * @param tokenStore holds the session token sent as the bearer token.
 * @param configName the app configuration read by [getConfig].
 * @param cachePath folder of the HTTP cache; null for none.
 */
class SonicClient(
    sonicLog: ErrorLogger,
    baseUrl: String,
    val tokenStore: RealmHolder,
    metaHolder: MetaHolder,
    val params: Params,
    val configName: String,
    debugMode: Boolean,
    cachePath: String?
) : SonicClientBase(sonicLog, baseUrl, cachePath, debugMode) {

    /**
     * Request switches shared with the header interceptor (e.g. the `features=ar` flag).
     */
    val requestState = SonicFlags()

    override val modelClasses: Array<Class<*>> = ModelRegistry.modelClasses

    override val interceptors: List<Interceptor> = listOf(
        DiscoHeaderInterceptor(params, requestState, tokenStore)
    )

    /**
     * Built on first use from the base client's retrofit, not while the client is constructed.
     */
    val api: SonicAPI by lazy {
        retrofit.create(SonicAPI::class.java)
    }

    private val errorHandler = ErrorReporter(sonicLog)

    private val metaParser = SonicMetaParser(metaHolder)

    /**
     * Unwraps JSON:API documents, reads their site meta and reports failures.
     */
    val sonicTransformerFactory = TransformerFactory(errorHandler, metaParser)

    /**
     * The token sent with each request; setting it replaces the one in [tokenStore].
     */
    var sonicToken: String?
        get() = tokenStore.realm
        set(value) {
            tokenStore.realm = value ?: ""
        }

    /**
     * Stores each token it is given as the session token.
     */
    val storeUserToken = Consumer<SToken> { token -> storeLoginToken(sonicLog, this, token) }

    /**
     * A new anonymous token for the client's realm.
     */
    fun getTokenSingle(): Single<SToken> =
        api.getToken(params.sonicRealm)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())

    fun getMeFlowable(): Flowable<SUser> =
        api.getMe()
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())

    /**
     * The configuration named by [configName].
     */
    fun getConfig(): Single<SConfig> =
        api.getConfig(configName)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())

    /**
     * The decorators add viewing history, favourite state and whether playback is allowed.
     */
    fun getChannel(channelId: String): Flowable<SChannel> =
        api.getChannel(channelId, "viewingHistory,isFavorite,playbackAllowed")
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())

    fun getVideo(videoId: String): Flowable<SVideo> =
        api.getVideo(
            videoId,
            "genres,images,show,primaryChannel,primaryChannel.images,contentPackages,tags,taxonomyNodes",
            "viewingHistory,isFavorite,playbackAllowed"
        ).compose(sonicTransformerFactory.jsonAPIDocumentTransformer())

    /**
     * The show with the given id, with the same decorators as a video.
     */
    fun getShow(showId: String): Single<SShow> =
        api.getShow(showId, "default", "viewingHistory,isFavorite,playbackAllowed")
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())

    /**
     * Videos matching [query]; each [filters] entry becomes a `filter[key]` term and [sort] lists
     * the attributes to order by (none leaves the server's order); the decorators are a video's.
     */
    fun searchVideos(query: String, sort: List<String>, filters: Map<String, String>): Single<List<SVideo>> =
        api.searchVideos(
            query,
            sort.joinToString(",").ifEmpty { null },
            filters.mapKeys { (key, _) -> "filter[$key]" },
            "viewingHistory,isFavorite,playbackAllowed"
        ).compose(sonicTransformerFactory.jsonAPIDocumentTransformer())

    /**
     * After decoding, [isList] is written onto each emitted collection, so the caller's flag
     * overrides any decoded value. [filters] narrow or page the items (see SonicAPI.getCollection).
     */
    fun getCollection(id: String, isList: Boolean, filters: Map<String, String> = emptyMap()): Flowable<SCollection> =
        api.getCollection(
            id, "default",
            "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed",
            filters
        ).compose(sonicTransformerFactory.jsonAPIDocumentTransformer<SCollection>())
            .doOnNext { collection -> collection.listCollection = isList }

    // ---- playback results ----
    // A failed playback request becomes a playback value carrying the exception, so the stream
    // still emits. An error that is not an ApiException is wrapped in one.

    fun toPlaybackError(throwable: Throwable): Flowable<SPlayback> =
        Flowable.just(SPlayback().apply { exception = throwable.asApiException() })

    fun toChannelPlaybackError(throwable: Throwable): Flowable<SChannelPlayback> =
        Flowable.just(SChannelPlayback().apply { exception = throwable.asApiException() })

    fun toVideoPlaybackV3Error(throwable: Throwable): Flowable<SVideoPlaybackV3> =
        Flowable.just(SVideoPlaybackV3().apply { exception = throwable.asApiException() })

    fun toChannelPlaybackV3Error(throwable: Throwable): Flowable<SChannelPlaybackV3> =
        Flowable.just(SChannelPlaybackV3().apply { exception = throwable.asApiException() })

    fun createPlaybackResponse(playback: SPlayback, video: SVideo) =
        SPlaybackResponse(playback, video)

    /**
     * The error code is always 0 here; a failure travels in the playback's exception.
     */
    fun createChannelPlaybackResponse(playback: SChannelPlayback, channel: SChannel) =
        SChannelPlaybackResponse(playback, channel, 0)

    fun createVideoPlaybackResponseV3(playback: SVideoPlaybackV3, video: SVideo) =
        SVideoPlaybackResponseV3(playback, video)

    fun createChannelPlaybackResponseV3(playback: SChannelPlaybackV3, channel: SChannel) =
        SChannelPlaybackResponseV3(playback, channel)

    private fun Throwable.asApiException(): ApiException =
        this as? ApiException ?: ApiException(message, this)

    companion object {
        /**
         * Only a fixed message is logged; the token itself goes to the client's token store.
         */
        fun storeLoginToken(sonicLog: ErrorLogger, client: SonicClient, token: SToken) {
            sonicLog.logMessage("h0", "Got login token")
            client.sonicToken = token.token
        }
    }

    /**
     * What identifies this client to the API: sent in the client and params headers and the user
     * agent.
     */
    data class Params(
        val product: String,
        val sonicRealm: String,
        val clientId: String,
        val appName: String,
        val appVersionName: String,
        val deviceId: String,
        val configName: String,
        val userAgent: String,
        val osName: String,
        val brandId: String,
        val homeTerritoryHint: String
    )
}
