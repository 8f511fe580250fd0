/*
 * Turns a media item into a playback Result by calling the delegate's channel or video endpoint,
 * chosen by the item's stream type. load uses the V3 calls built from device info and a resolver
 * id and delivers on the Android main thread, while loadLatest uses the older id-based calls. Each
 * response handler writes its inputs into the shared contentMapper before asking it to build
 * playback info and analytics. Any error in either chain becomes a Failure through
 * handleException.
 */
package app.sonic.resolver

import app.error.ErrorMapper2
import app.error.PlaybackInfoConverter
import app.image.glide.DeviceInfoProvider
import app.sonic2.error.ApiException
import ad.result.Result2 as Result
import ad.result.ResultSource as ResolveSource
import app.media.core.player.api.VideoStreamType
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponse
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SPlaybackResponse
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import f.a.player.item.MediaItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class SonicPlaybackSource(
    val resolverDelegate: PlaybackResolverDelegate,
    val sonicErrorMapper: ErrorMapper2,
    val contentMapper: PlaybackInfoConverter,
    val deviceInfoProvider: DeviceInfoProvider
    ) : ResolveSource {

    /**
     * Only setAvailable writes this and only isReady reads it; neither load path checks it.
     */
    var reportingEnabled: Boolean = false

    override fun load(mediaItem: MediaItem, resolverId: String?): Single<Result> {
        val metadata = mediaItem.metadata ?: null
        // Channel items go through the channel playback endpoint, everything else through the video one
        return if (metadata?.videoStreamType == VideoStreamType.ProgressiveStream) {
            // The resolverId, which may be null, goes straight into the request info along with
            // the current device info.
            val playbackInfo = SChannelPlaybackInfo.getInstance(mediaItem.mediaId, deviceInfoProvider.deviceInfo, resolverId)
            // An empty stream makes firstOrError fail with NoSuchElementException, and
            // onErrorReturn turns that, or anything thrown in map, into a Failure, so the Single
            // never errors.
            resolverDelegate.getChannelPlaybackV3(playbackInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
                .map { handleV3ChannelResponse(mediaItem, it) }
                .onErrorReturn { handleException(throwable = it) }

        } else {
            val playbackInfo = SVideoPlaybackInfo.getInstance(mediaItem.mediaId, deviceInfoProvider.deviceInfo, resolverId)
            resolverDelegate.getVideoPlaybackV3(playbackInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
                .map { handleV3VideoResponse(mediaItem, it) }
                .onErrorReturn { handleException(throwable = it) }
        }
    }

    /**
     * Unlike load, this passes only the media id with analytics fixed to true and has no
     * observeOn, so the handlers run on whatever thread the delegate emits on.
     */
    override fun loadLatest(mediaItem: MediaItem): Single<Result> {
        val metadata = mediaItem.metadata ?: null
        return if (metadata?.videoStreamType == VideoStreamType.ProgressiveStream) {
            resolverDelegate.getChannelPlayback(mediaItem.mediaId, true)
                .firstOrError()
                .map { handleChannelResponse(mediaItem, it) }
                .onErrorReturn { handleException(throwable = it) }
        } else {
            resolverDelegate.getVideoPlayback(mediaItem.mediaId, true)
                .firstOrError()
                .map { handleResponse(mediaItem, it) }
                .onErrorReturn { handleException(throwable = it) }
        }
    }

    /**
     * An ApiException keeps its HTTP status and a mapped player error. Any other throwable gives a
     * Failure holding only the throwable.
     */
    fun handleException(throwable: Throwable): Result {
        return when (throwable) {
            is ApiException -> {
                // Example: an ApiException with a status of 404 yields Failure(404, mapped error,
                // the exception); the mapper chooses the player error.
                val playerError = sonicErrorMapper.mapError(throwable)
                Result.Failure(throwable.statusCode, playerError, throwable)
            }

            else -> Result.Failure(throwable = throwable)
        }
    }

    /**
     * An exception carried inside the playback takes precedence over any data in the response, and
     * the V2 mapping runs only when there is none.
     */
    private fun handleChannelResponse(mediaItem: MediaItem, response: SChannelPlaybackResponse): Result {
        val errorResult = response.playback?.exception?.let { error ->
            handleException(error)
        }

        val result = errorResult ?: response.let {
            val video = SVideo().apply { channel = response.channel }

            // All four mapper fields are written, including clearing playbackV3, so values left by
            // an earlier V3 call cannot reach this V2 build.
            contentMapper.apply {
                playbackV2 = response.playback
                this.video = video
                playbackExtras = mediaItem
                playbackV3 = null
            }

            // The build must come after the fields above are set; a null playback info makes the
            // let yield null, which falls through to the Failure below.
            val playbackInfo = contentMapper.buildV2PlaybackInfo()
            val analytics = contentMapper.buildVideoAnalytics()
            return@let playbackInfo?.let {
                Result.Success(it, analytics)
            }
        }

        return result ?: Result.Failure(throwable = Exception("Playback was null for channelId: ${response.channel?.id}"))
    }

    /**
     * Same flow as handleChannelResponse, but it clears playbackV2 and uses the V3 builder
     * together with buildPlaybackAnalytics.
     */
    private fun handleV3ChannelResponse(mediaItem: MediaItem, response: SChannelPlaybackResponseV3): Result {
        val result = response.playback?.exception?.let { error ->
            handleException(error)
        }

        return result ?: response.let {
            val video = SVideo().apply { channel = response.channel }
            contentMapper.apply {
                playbackV3 = response.playback
                this.video = video
                playbackExtras = mediaItem
                playbackV2 = null
            }
            val playbackInfo = contentMapper.buildV3PlaybackInfo()
            val analytics = contentMapper.buildPlaybackAnalytics()

            return@let playbackInfo?.let {
                Result.Success(it, analytics)
            }
        } ?: Result.Failure(throwable = Exception("Playback was null for channelId: ${response.channel?.id}"))
    }

    /**
     * Video variant of the V3 path: the response's own video goes to the mapper, and the Failure
     * message names the response's video id, which may print null.
     */
    private fun handleV3VideoResponse(mediaItem: MediaItem, response: SVideoPlaybackResponseV3): Result {
        val result = response.playback?.exception?.let { error ->
            handleException(error)
        }

        return result ?: response.let {
            contentMapper.apply {
                playbackV3 = response.playback
                video = response.video
                playbackExtras = mediaItem
                playbackV2 = null
            }
            val playbackInfo = contentMapper.buildV3PlaybackInfo()
            val analytics = contentMapper.buildPlaybackAnalytics()

            return@let playbackInfo?.let {
                Result.Success(it, analytics)
            }
        } ?: Result.Failure(throwable = Exception("Playback was null for videoId: ${response.video?.id}"))
    }

    /**
     * V2 video path used by loadLatest; it sets playbackExtras to null rather than to the media
     * item, and its Failure message uses the media item's id.
     */
    private fun handleResponse(mediaItem: MediaItem, response: SPlaybackResponse): Result {
        val result = response.playback?.exception?.let { error ->
            handleException(error)
        }

        return result ?: response.let {
            contentMapper.apply {
                playbackV2 = response.playback
                video = response.video
                playbackExtras = null
                playbackV3 = null
            }
            val playbackInfo = contentMapper.buildV2PlaybackInfo()
            val analytics = contentMapper.buildVideoAnalytics()

            return@let playbackInfo?.let {
                Result.Success(it, analytics)
            }
        } ?: Result.Failure(throwable = Exception("Playback was null for videoId: ${mediaItem.mediaId}"))
    }

    /**
     * Readiness is just reportingEnabled, which stays false until setAvailable(true).
     */
    override fun isReady(): Boolean {
        return reportingEnabled
    }


    /**
     * Sets the flag that isReady returns, so passing false makes the source report not ready
     * again.
     */
    override fun setAvailable(available: Boolean) {
        reportingEnabled = available
    }
}
