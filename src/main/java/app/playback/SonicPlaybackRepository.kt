/*
 * Builds playback responses for videos and channels by pairing a playback request with a lookup of
 * the item itself through the sonic client. Each of the four methods reads the client from the
 * repository and sends the playback request through the JSON:API document transformer. It maps
 * that request's failure with a type-specific converter and joins the result with the video or
 * channel lookup for the same id. It then adds the error-handling transformer and the repository's
 * shared transformers. The V2 methods take an id and a preload flag; the V3 methods post an info
 * object and take the id from it.
 */
package app.playback

import app.sonic.SonicRepository
import app.sonic.resolver.PlaybackResolverDelegate
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponse
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SPlaybackResponse
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import io.reactivex.Flowable

class SonicPlaybackRepository(private val sonicRepository: SonicRepository) :
    PlaybackResolverDelegate {

    override fun getVideoPlayback(id: String, preloadManifest: Boolean): Flowable<SPlaybackResponse> {
        // The client is read from the repository on each call rather than held by this class.
        val sClient = sonicRepository.sonicClient

        // onErrorResumeNext swaps a failure of the playback request alone for the stream returned
        // by toPlaybackError; a failure of getVideo does not go through this mapping.
        val videoPlaybackResponseObservable = sClient.api.getPlaybackV2(id, preloadManifest)
            .compose(sClient.sonicTransformerFactory.jsonAPIDocumentTransformer())
            .onErrorResumeNext { throwable: Throwable ->
                sClient.toPlaybackError(throwable)
            }

        // combineLatest emits nothing until both the playback stream and the video stream have
        // emitted, then pairs each new item from either with the latest item of the other.
        return sonicRepository.applyObservableTransformers(
            Flowable.combineLatest(videoPlaybackResponseObservable, sClient.getVideo(id),
                { t1, t2 ->
                    sClient.createPlaybackResponse(t1, t2)
                })
                .compose(sClient.sonicTransformerFactory.errorHandlingTransformer())
        )
    }

    override fun getVideoPlaybackV3(playbackInfo: SVideoPlaybackInfo): Flowable<SVideoPlaybackResponseV3> {
        val sClient = sonicRepository.sonicClient
        val videoPlaybackResponseObservable = sClient.api.postPlaybackInfoV3(playbackInfo)
            .compose(sClient.sonicTransformerFactory.jsonAPIDocumentTransformer())
            .onErrorResumeNext { throwable: Throwable ->
                sClient.toVideoPlaybackV3Error(throwable)
            }

        // Same pairing as the V2 call, with the video id read from the posted info object.
        return sonicRepository.applyObservableTransformers(
            Flowable.combineLatest(videoPlaybackResponseObservable, sClient.getVideo(playbackInfo.videoId),
                { t1, t2 ->
                    sClient.createVideoPlaybackResponseV3(t1, t2)
                })
                .compose(sClient.sonicTransformerFactory.errorHandlingTransformer())
        )
    }

    override fun getChannelPlaybackV3(playbackInfo: SChannelPlaybackInfo): Flowable<SChannelPlaybackResponseV3> {
        val sClient = sonicRepository.sonicClient

        val channelPlaybackResponseObservable = sClient.api.postChannelPlaybackInfoV3(playbackInfo)
            .compose(sClient.sonicTransformerFactory.jsonAPIDocumentTransformer())
            .onErrorResumeNext { throwable: Throwable ->
                sClient.toChannelPlaybackV3Error(throwable)
            }

        // The channel lookup uses playbackInfo.channelId, so the posted info must carry the id of
        // the channel being played.
        return sonicRepository.applyObservableTransformers(
            Flowable.combineLatest(channelPlaybackResponseObservable, sClient.getChannel(playbackInfo.channelId),
                { t1, t2 ->
                    sClient.createChannelPlaybackResponseV3(t1, t2)
                })
                .compose(sClient.sonicTransformerFactory.errorHandlingTransformer())
        )
    }

    override fun getChannelPlayback(
        id: String,
        preloadManifest: Boolean
    ): Flowable<SChannelPlaybackResponse> {
        val sClient = sonicRepository.sonicClient

        val channelPlaybackResponseObservable = sClient.api.getChannelPlayback(id, preloadManifest)
            .compose(sClient.sonicTransformerFactory.jsonAPIDocumentTransformer())
            .onErrorResumeNext { throwable: Throwable ->
                sClient.toChannelPlaybackError(throwable)
            }

        return sonicRepository.applyObservableTransformers(
            Flowable.combineLatest(channelPlaybackResponseObservable, sClient.getChannel(id),
                { t1, t2 ->
                    sClient.createChannelPlaybackResponse(t1, t2)
                })
                .compose(sClient.sonicTransformerFactory.errorHandlingTransformer())
        )
    }
}
