/*
 * Turns a media item into a playable one and publishes the outcome on separate channels:
 * resultStream gets the Success and Failure results, mediaItemStream gets the item to play, and
 * the injected player-state and analytics subjects get lifecycle events. resolveContent picks a
 * Single source from the service's readiness and the presence of an obstruction plugin. It runs
 * that source on the io scheduler and handles its result on the Android main thread. A Success
 * that carries an item is rebuilt into a new MediaItem2 with defaults filled in, and failures and
 * errors go through reportResolveFailure. The subjects live as long as the instance, so every call
 * publishes to the same streams.
 */
package app.player.playlist

import ad.plugin.obstruction.ObstructionPluginApi
import ad.result.Result2
import ad.result.ResultSource
import app.common.rx.DisposableExtensions
import f.a.b0.network.NetworkAllowance
import app.player.BehaviorStateHolder
import app.player.SubjectHolder
import app.player.error.PlayerErrorMapper
import f.a.player.item.MediaItem as MediaItem2
import f.a.player.item.PlayerItemDrm
import app.media.core.player.api.PlayerEvent
import app.media.core.player.api.PlayerInfoEvent
import app.media.core.player.api.VideoStreamType
import app.session.SessionIdProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import player.error.StreamOverMobileNetworkNotAllowedException as MobileNetworkNotAllowedException

class ContentResolverImpl(
    private val playerStateObservable: BehaviorStateHolder<PlayerEvent>,
    private val analyticsObservable: SubjectHolder<PlayerInfoEvent>,
    private val playbackSessionIdProvider: SessionIdProvider,
    private val streamOverMobileUseCase : NetworkAllowance
) : ContentResolver2 {
    /**
     * The Success results and the failures from the blocked-network, failure-result and error
     * paths all reach subscribers through this holder's subject.
     */
    private val resultSubject: SubjectHolder<Result2> = SubjectHolder()
    /**
     * A PublishSubject keeps no past value, so a subscription must exist before resolveContent
     * emits, as PlaylistManager arranges.
     */
    private val mediaItemSubject: PublishSubject<MediaItem2> = PublishSubject.create()
    override val mediaItemStream: Observable<MediaItem2> = mediaItemSubject
    override val resultStream: Observable<Result2> = resultSubject.subject

    override fun resolveContent(mediaItem: MediaItem2?, service: ResultSource?, garveVoPlugin: ObstructionPluginApi<*>?) : Disposable {
        // The id is generated before any early return. The ContentResolveStart event uses it,
        // while the plugin request below reads the provider's sessionId property instead.
        val playbackSessionId = playbackSessionIdProvider.generateSessionId()

        // A null item ends the call with nothing emitted on any stream.
        if (mediaItem == null) {
            return DisposableExtensions.emptyDisposable()
        } else {

            // Blocked mobile streaming is reported only on resultStream. Unlike
            // reportResolveFailure, it sends no player-state VideoError.
            if (streamOverMobileUseCase.isMobileStreamingBlocked()) {
                resultSubject.subject.onNext(Result2.Failure(throwable = MobileNetworkNotAllowedException()))
                return DisposableExtensions.emptyDisposable()
            }

            // Without a service the item counts as already playable and is emitted unchanged, with
            // no ContentResolveStart or Buffering event.
            if (service == null) {
                analyticsObservable.subject.onNext(PlayerInfoEvent.MediaItemLoaded(mediaItem))
                mediaItemSubject.onNext(mediaItem)
                return DisposableExtensions.emptyDisposable()
            }

            playerStateObservable.subject.onNext(PlayerEvent.ContentResolveStart(mediaItem, playbackSessionId))

            // A service that isn't ready uses loadLatest and ignores the plugin. A ready one
            // either loads directly without a plugin, or first asks the plugin for data and passes
            // that data to load. The else branch runs only if isReady() returns different values
            // across its calls here.
            val garveVoPluginResult: Single<Result2> = when {
                !service.isReady() -> service.loadLatest(mediaItem)
                service.isReady() && garveVoPlugin == null -> service.load(mediaItem, null)
                service.isReady() && garveVoPlugin != null -> {
                    // The plugin's Observable must emit exactly one item: singleOrError fails when
                    // it emits none or several, and that error reaches onResolveError.
                    garveVoPlugin
                        .requestData(
                            (mediaItem.metadata?.videoStreamType == VideoStreamType.ProgressiveStream),
                            mediaItem.mediaId,
                            playbackSessionIdProvider.sessionId.toString()
                        )
                        .singleOrError()
                        .flatMap { wisteriaProperties ->
                            service.load(mediaItem, wisteriaProperties)
                        }
                }
                else -> Single.just(Result2.Failure())
            }

            // The returned Disposable lets the caller cancel the pending load. Buffering is
            // published on any successful emission before the result is examined, so it also comes
            // before a Failure result.
            return garveVoPluginResult
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { playerStateObservable.subject.onNext(PlayerEvent.Buffering) }
                .subscribe( onResult@{ result ->
                    when (result) {
                        is Result2.Success -> {
                                resultSubject.subject.onNext(result)
                                val garveVoData = result.pluginData

                                val item = result.item
                                if (item == null) {
                                    //Result is a success, but there is no MediaItem no stream url.
                                    //return as is
                                    analyticsObservable.subject.onNext(PlayerInfoEvent.MediaItemLoaded(mediaItem))
                                    mediaItemSubject.onNext(mediaItem)
                                } else {
                                    // Missing DRM info becomes a default PlayerItemDrm, so the
                                    // rebuilt item always carries one.
                                    val drmPlaybackData = item.drmInfo ?: PlayerItemDrm()

                                    // A missing stream url is reported as a failure, and by then
                                    // resultStream has already received this Success.
                                    val streamUrl = item.streamUrl ?: run {
                                        reportResolveFailure(Result2.Failure(throwable = IllegalStateException("null stream url")))
                                        return@onResult
                                    }

                                    // Null fields fall back to defaults: empty strings for the id,
                                    // title, subtitle and thumbnail, HLS as the stream type,
                                    // UnknownStream, and zero for both positions.
                                    val streamId = item.id ?: ""

                                    val streamType = item.streamType ?: MediaItem2.StreamType2.HLS.value

                                    val metadata = item.metadata
                                    val metadataTitle = metadata?.title ?: ""
                                    val metadataSubTitle = metadata?.subTitle ?: ""
                                    val metadataVideoStreamType =
                                        metadata?.videoStreamType ?: VideoStreamType.UnknownStream
                                    val metadataStartPositionMs = metadata?.startPositionMs ?: 0L
                                    val metadataVideoAboutToEndMs =
                                        metadata?.videoAboutToEndMs ?: 0L
                                    val metadataThumbnailUrl = metadata?.thumbnailUrl ?: ""
                                    // Copied into a new mutable map, so the rebuilt item's extra
                                    // information is separate from the result's map and can be
                                    // written to.
                                    val extraInfo = (metadata?.extraInformation ?: emptyMap()).toMutableMap()
                                    val metaData = MediaItem2.Metadata(
                                        metadataTitle, metadataSubTitle,
                                        metadataVideoStreamType, metadataStartPositionMs,
                                        metadataVideoAboutToEndMs, metadataThumbnailUrl, extraInfo
                                    )

                                    // Plugin entries whose value is null are dropped, e.g. {a=1,
                                    // b=null} becomes {a=1}.
                                    val updatedMediaItem = MediaItem2(
                                        mediaId = streamId,
                                        mediaType = streamType,
                                        contentUrl = streamUrl,
                                        metadata = metaData,
                                        playerDrm = drmPlaybackData,
                                        pluginData = garveVoData.entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
                                    )
                                    // Here mediaItemStream is notified before analytics, the
                                    // reverse of the order in the branch that has no item.
                                    mediaItemSubject.onNext(updatedMediaItem)
                                    analyticsObservable.subject.onNext(PlayerInfoEvent.MediaItemLoaded(updatedMediaItem))
                                }

                            }
                        is Result2.Failure ->  reportResolveFailure(result)
                    }

                }, this::onResolveError)
        }
    }

    /**
     * Each failure goes to resultStream and to the player state as a VideoError. Its message
     * carries the api error code and status, and its cause is the failure's throwable.
     */
    private fun reportResolveFailure(result: Result2.Failure) {
        resultSubject.subject.onNext(result)
        playerStateObservable.subject.onNext(
            (PlayerEvent.VideoError(
                PlayerErrorMapper.resolverErrorMapper(result),
                Exception("Failed to resolve content. apiErrorCode [${result.apiErrorCode}] status [${result.status}]", result.throwable)
            ))
        )
    }

    /**
     * The failure is reported on both failure channels; mediaItemStream stays open for later resolves.
     */
    private fun onResolveError(result: Throwable) {
        // Errors from the Single, whether from the plugin, load or singleOrError, are wrapped in a
        // Failure that holds only the throwable.
        reportResolveFailure(Result2.Failure(throwable = result))
    }

}
