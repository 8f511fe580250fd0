/*
 * Gathers the player's event streams and state holders behind one object and forwards most
 * interfaces to the collaborators passed in. Streams come from the event bridge, the view
 * presenter, the player wrapper, the track managers and the session scope. Other components push
 * values into the public holders, and the matching observables replay them to subscribers.
 * Properties are set up in declaration order, so a stream built from another property needs that
 * property declared above it. Session objects come lazily from the shared "playerSession" scope;
 * pluginEventObservable reads one during construction, so Koin must be ready by then.
 */
package app.video.player

import player.plugin.event.PlayerEvent as AdEvent
import app.cast.model.PositionProvider
import app.audio.focus.CastAudioTracks
import app.cast.caption.CaptionTracks
import app.cast.CastController
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.di3.PlayerScopes
import app.player.BehaviorStateHolder
import app.player.ExoPlayerController
import app.player.PlaybackControls
import app.player.SubjectHolder
import app.player2.PlayerEventBridge
import app.player2.PlayerController as PlayerWrapper
import app.logging.DiscoPlayerLog as PLogger
import app.overlay.OverlayState
import app.partnerlogo.PartnerLogoContract
import f.a.player.ad.AdEventSource
import f.a.player.ad.PlaybackRange
import f.a.player.ad.state.AdState as PauseAdCallbackEvent
import player.state.PlaybackState
import app.video.player.api.completion.VideoCompleteEvent
import app.media.core.player.api.PlayerInfoEvent
import app.media.core.player.api.PlayerObservables
import app.media.core.player.api.PlaylistController
import app.media.core.player.api.PositionSource
import app.media.core.player.api.SeekRequest
import app.media.core.player.api.TrackChange
import app.media.core.player.api.PlayerEvent as VideoPlayerState
import app.media.core.player.api.VideoSize2
import f.a.player.item.MediaItem as MediaItem2
import com.veltavo.player.api.session.MediaSessionEvent as PlaybackEvent
import player.plugin.event.PlayerEvent as PluginEvent
import ad.result.Result2
import app.player.playlist.ContentResolver2
import app.player.playlist.PlaylistManager
import app.video.playnext.PlayNextOverlayEvent
import app.discovery.player.presenter.PlayerViewContract
import ads.ssai.overlay.CastPositionMapper
import app.cast.track.Track as MediaTrack
import app.player.trackselection.SelectionHandler
import com.veltavo.debugoverlay.tracking.DebugInformationTrackerProvider
import com.veltavo.exoplayer.VideoAboutToEndManager
import io.reactivex.Observable
import app.discovery.player.presenter.PlayerEvent
import app.fullscreen.DiscoveryMediaPlayerAttributes
import app.fullscreen.PlayerViewCache
import app.playnext.PlayNextViewEvent
import app.mapping.PlaybackStartupTracker
import com.veltavo.cast.CastErrorHandler
import com.veltavo.cast.ads.CastAdsHandler
import org.koin.core.Koin
import org.koin.core.qualifier.TypeQualifier

/**
 * Facade over the player: each delegated interface forwards to the constructor object named after
 * "by". PlayerViewContract goes to discoveryPlayerPresenter and PositionProvider to exoPlayerWrapper;
 * release and seekTo, which two delegates declare, are written out below. Using the
 * default koinInstance throws if KoinHolder.koin is still null. The playlist and
 * discoveryPlayerApi defaults are built from exoPlayerWrapper, so they wrap the same player
 * instance.
 */
class PlayerController(
    exoPlayerEventHandler: PlayerEventBridge,
    private val playlistItemResolverContract: ContentResolver2,
    val exoPlayerWrapper: PlayerWrapper,
    val trackSelectionHandler: SelectionHandler,
    val partnerLogoLoader: PartnerLogoContract,
    val castManager: CastController,
    val videoAboutToEndManager: VideoAboutToEndManager,
    playerTimeConversionUtil: CastPositionMapper,
    override val koinInstance: Koin = KoinHolder.koin!!,
    val discoveryPlayerPresenter: PlayerViewContract,
    val debugInformationTrackerProvider: DebugInformationTrackerProvider,
    audioTrackManager: CastAudioTracks,
    captionTrackManager: CaptionTracks,
    val playlist: PlaylistManager = PlaylistManager(exoPlayerWrapper),
    private val discoveryPlayerApi: ExoPlayerController = ExoPlayerController(
        exoPlayerWrapper,
        playerTimeConversionUtil
    )
) : KoinComponentProvider,
    PlayerObservables,
    AdEventSource,
    CastController by castManager,
    PlayerViewContract by discoveryPlayerPresenter,
    PositionSource by discoveryPlayerApi,
    PlaybackControls by exoPlayerWrapper,
    PlaylistController by playlist,
    SelectionHandler by trackSelectionHandler,
    PartnerLogoContract by partnerLogoLoader,
    PositionProvider by exoPlayerWrapper,
    ContentResolver2 by playlistItemResolverContract {

    /**
     * Public so that other code can publish the video size at session start;
     * sessionStartEventsObservable replays it.
     */
    val sessionStartEvents = SubjectHolder<VideoSize2>()
    /**
     * Written by overlay code and read through overlayStateObservable; overlayDataHolder below
     * pairs with overlayDataObservable.
     */
    val overlayStateHolder = BehaviorStateHolder<OverlayState.OverlayStateEvent>()
    val overlayDataHolder = BehaviorStateHolder<OverlayState.OverlayDataChangeEvent>()
    /**
     * Whether the content rating overlay is shown; ContentRatingOverlayPresenter publishes it.
     */
    val overlayVisibilityHolder = BehaviorStateHolder<Boolean>()
    /**
     * Built once at construction from the holder's listen(), so every subscriber shares this one
     * stream.
     */
    val isContentRatingOverlayVisibleObservable: Observable<Boolean> = overlayVisibilityHolder.listen()
    /**
     * Whether the pause ad overlay is shown; the pause ad AdPlaybackController publishes it.
     */
    val adActiveHolder = BehaviorStateHolder<Boolean>()
    /**
     * Built the same way as the content rating stream, from adActiveHolder.
     */
    val isPauseAdOverlayVisibleObservable: Observable<Boolean> = adActiveHolder.listen()
    /**
     * Private, so only this class can publish into it. It feeds both playNextObservable and
     * upNextViewDismissedEvent, and each of those calls listen() to get its own stream.
     */
    private val playNextOverlayPublisher = BehaviorStateHolder<PlayNextOverlayEvent>()
    /**
     * Published from outside; autoPlayObservable overrides the interface member with this holder's
     * stream.
     */
    val autoPlayState = SubjectHolder<Boolean>()
    val autoPlayEnabledState = SubjectHolder<Boolean>()
    /**
     * Fast forward and rewind speed factors; 0 when an ad pod starts.
     */
    val ffSpeedFactorPublisher = SubjectHolder<Int>()
    /**
     * Pairs with ffSpeedFactorPublisher and is exposed through rwdSpeedFactorChangeObservable.
     */
    val rwdSpeedFactorPublisher = SubjectHolder<Int>()
    val ffSpeedFactorChangeObservable: Observable<Int> = ffSpeedFactorPublisher.listen()
    val rwdSpeedFactorChangeObservable: Observable<Int> = rwdSpeedFactorPublisher.listen()
    /**
     * Exposed through adPlaybackRangesObservable.
     */
    val adPlaybackRangesHolder = BehaviorStateHolder<List<PlaybackRange>>()
    /**
     * No observable in this class wraps this holder, so readers use the holder directly.
     */
    val adEventHolder = BehaviorStateHolder<AdEvent>()
    /**
     * Private, and read only through currentItemObservable.
     */
    private val currentItemState = SubjectHolder<MediaItem2>()
    /**
     * The state of the last control action; value is the current one.
     */
    val playbackStateHolder = BehaviorStateHolder<PlaybackState>()
    /**
     * Private seek and ad position states, exposed as seekPositionObservable and
     * adPositionObservable.
     */
    private val seekPositionState = SubjectHolder<Int>()
    private val adPositionState = SubjectHolder<Int>()

    // Session scoped dependencies, resolved lazily from the "playerSession" scope
    val playbackSession: SubjectHolder<PluginEvent> by getKoin()
        .getOrCreateScope("playerSession", PlayerScopes.playerScope)
        .inject(TypeQualifier(PluginEvent::class))
    /**
     * Each getOrCreateScope call uses the same "playerSession" id, so all five properties resolve
     * from one shared scope. Each value is resolved on its first read.
     */
    val analyticsController: PlaybackStartupTracker by getKoin()
        .getOrCreateScope("playerSession", PlayerScopes.playerScope)
        .inject()
    /**
     * Resolved lazily from the same session scope as analyticsController.
     */
    val castAdsHandler: CastAdsHandler by getKoin()
        .getOrCreateScope("playerSession", PlayerScopes.playerScope)
        .inject()
    /**
     * Resolved lazily from the same session scope as analyticsController.
     */
    val castErrorHandler: CastErrorHandler by getKoin()
        .getOrCreateScope("playerSession", PlayerScopes.playerScope)
        .inject()
    /**
     * Resolved only when upNextClickedObservable is first read, because the getter is the only
     * user.
     */
    val discoPlayNextViewEvent: SubjectHolder<PlayNextViewEvent> by getKoin()
        .getOrCreateScope("playerSession", PlayerScopes.playerScope)
        .inject(TypeQualifier(PlayNextViewEvent::class))

    /**
     * The player view's attributes, as the view cached them when it was built.
     */
    val publicAttributes: DiscoveryMediaPlayerAttributes
        get() = PlayerViewCache.cachedView!!

    /**
     * An explicit override takes precedence over any delegated member. Non-error events always
     * pass the filter.
     */
    override val playerStateObservable: Observable<VideoPlayerState> =
        exoPlayerEventHandler.playerStateObservable
            // Dispatch/log errors only if they should be reported to prevent false emission of errors.
            .filter { it !is VideoPlayerState.VideoError || it.shouldBeReported }
    /**
     * Emits when the content starts playing, so the screen is kept on.
     */
    val keepScreenOnObservable: Observable<PlayerEvent.Signal> = discoveryPlayerPresenter.togglePlayback()

    /**
     * Emits when the content pauses or completes.
     */
    val playbackStoppedObservable: Observable<PlayerEvent.Signal> =
        Observable.merge(discoveryPlayerPresenter.windowEvents(), discoveryPlayerPresenter.endEvents())
    /**
     * Passed straight through from the event bridge.
     */
    val controlsVisibilityObservable: Observable<Boolean> =
        exoPlayerEventHandler.controlsVisibilityObservable

    /**
     * This explicit override wins over the ContentResolver2 delegation, although both give the
     * resolver's stream.
     */
    override val resultStream: Observable<Result2> =
        playlistItemResolverContract.resultStream

    /**
     * Drops the payload of each unlock event and keeps only the signal.
     */
    val sessionStartedObservable: Observable<Unit> =
        discoveryPlayerPresenter.unlockEvents().map { Unit }

    /**
     * The video size as the wrapper's video listener reports it.
     */
    val playerSizeObservable: Observable<VideoSize2> =
        exoPlayerWrapper.videoListener.sizeObservable

    /**
     * Combines volume set through the settings subject with levels read by the volume observer.
     */
    val volumeChangeObservable: Observable<Float> =
        exoPlayerWrapper.settingsHolder.run {
            // distinctUntilChanged drops back-to-back equal values. For example, 0.5 from the
            // subject followed by 0.5 from the observer gives one emission.
            Observable.merge(volumeSubject, volumeObserver.volumeLevels).distinctUntilChanged()
        }

    /**
     * Passed straight through from the event bridge.
     */
    val analyticsObservable: Observable<PlayerInfoEvent> =
        exoPlayerEventHandler.analyticsObservable
    /**
     * Replays whatever is published into sessionStartEvents.
     */
    val sessionStartEventsObservable: Observable<VideoSize2> =
        sessionStartEvents.listen()

    /**
     * Passed straight through from the about-to-end manager.
     */
    val aboutToEndObservable: Observable<Boolean> =
        videoAboutToEndManager.aboutToEndObservable
    /**
     * Seek requests as the wrapper's requestsSubject emits them.
     */
    val seekRequests: Observable<SeekRequest> =
        exoPlayerWrapper.requestsSubject
    /**
     * Session events from the wrapper's navigation dispatcher.
     */
    val playbackEventsObservable: Observable<PlaybackEvent> =
        exoPlayerWrapper.navigationDispatcher

    /**
     * Unwraps each TrackChange to its value and casts it to an audio track.
     */
    val audioTrackObservable: Observable<MediaTrack.AudioTrack> =
        audioTrackManager.selectedTrackObservable.map { it.value as MediaTrack.AudioTrack }
    /**
     * Keeps only the Boolean value, while captionEnabledChanges keeps the whole TrackChange.
     */
    val captionEnabledObservable: Observable<Boolean> =
        captionTrackManager.isEnabled.map { it.value }
    /**
     * Same unwrap and cast as the audio stream, for caption tracks.
     */
    val captionTrackObservable: Observable<MediaTrack.CaptionTrack> =
        captionTrackManager.selectedTrackObservable.map { it.value as MediaTrack.CaptionTrack }

    /**
     * Generic types are erased at runtime, so this cast is not checked at runtime and passes each
     * TrackChange on whole.
     */
    val audioTrackChanges: Observable<TrackChange<MediaTrack.AudioTrack>> =
        audioTrackManager.selectedTrackObservable.map { it as TrackChange<MediaTrack.AudioTrack> }
    /**
     * Already a stream of TrackChange<Boolean>, so no mapping is needed.
     */
    val captionEnabledChanges: Observable<TrackChange<Boolean>> =
        captionTrackManager.isEnabled
    /**
     * Unchecked generic cast, as with audioTrackChanges.
     */
    val captionTrackChanges: Observable<TrackChange<MediaTrack.CaptionTrack>> =
        captionTrackManager.selectedTrackObservable.map { it as TrackChange<MediaTrack.CaptionTrack> }

    /**
     * Replays the latest overlay state from overlayStateHolder.
     */
    val overlayStateObservable: Observable<OverlayState.OverlayStateEvent> =
        overlayStateHolder.listen()
    /**
     * Replays the latest overlay data from overlayDataHolder.
     */
    val overlayDataObservable: Observable<OverlayState.OverlayDataChangeEvent> =
        overlayDataHolder.listen()
    /**
     * Replays the latest ad ranges from adPlaybackRangesHolder.
     */
    val adPlaybackRangesObservable: Observable<List<PlaybackRange>> =
        adPlaybackRangesHolder.listen()

    /**
     * Reading playbackSession here resolves it during construction and creates the session scope
     * if none exists yet.
     */
    val pluginEventObservable: Observable<PluginEvent> = playbackSession.listen()
    /**
     * Replays whatever is published into currentItemState.
     */
    val currentItemObservable: Observable<MediaItem2> = currentItemState.listen()

    /**
     * A fresh listen() stream over the private play-next publisher.
     */
    val playNextObservable: Observable<PlayNextOverlayEvent> = playNextOverlayPublisher.listen()

    /**
     * The play-next view's clicks, from the session's view events. The filter runs before the
     * cast, so only PlayNextClicked events reach it and the cast cannot fail.
     */
    override val upNextClickedObservable: Observable<MediaItem2>
        get() = discoPlayNextViewEvent.subject
            .filter { it is PlayNextViewEvent.PlayNextClicked }
            .map { (it as PlayNextViewEvent.PlayNextClicked).currentMediaItem }

    // Emits whether the next item will be played once the up next view got dismissed
    private val upNextViewDismissedEvent: Observable<Boolean>
        get() = playNextOverlayPublisher.listen()
            .filter { it is PlayNextOverlayEvent.ViewDismissed }
            .map {
                // The filter above lets only ViewDismissed through, so both casts succeed.
                PLogger.d("upNextViewDismissedEvent ${(it as PlayNextOverlayEvent.ViewDismissed).dismissType}")
                (it as PlayNextOverlayEvent.ViewDismissed).dismissType.let {
                    // The when is the value of let, so Kotlin requires it to cover every
                    // DismissType. Adding a constant will not compile until it is mapped here.
                    when (it) {
                        // These dismiss types mean the next item will play, so they map to true.
                        PlayNextOverlayEvent.DismissType.NOT_APPLICABLE,
                        PlayNextOverlayEvent.DismissType.SHOWN,
                        PlayNextOverlayEvent.DismissType.MANUALLY_DISMISSED -> true
                        // Automatic dismissals map to false, meaning the next item will not play.
                        PlayNextOverlayEvent.DismissType.AUTOMATICALLY_DISMISSED_AND_CANCEL_AUTOPLAY,
                        PlayNextOverlayEvent.DismissType.AUTOMATICALLY_DISMISSED -> false
                    }
                }
            }.doOnNext { willPlayNextItem -> PLogger.d("upNextViewDismissedEvent willPlayNextItem: $willPlayNextItem") }

    /**
     * The same endEvents source also feeds playbackStoppedObservable; each is subscribed
     * separately.
     */
    private val playbackCompletedEvent: Observable<PlayerEvent.Signal> = discoveryPlayerPresenter.endEvents()

    /**
     * withLatestFrom drops completions that arrive before any ViewDismissed is seen after
     * subscribing. For example, a dismissal with SHOWN gives true, and a later completion then
     * emits VideoCompleteEvent(true).
     */
    val videoCompleteEvents: Observable<VideoCompleteEvent> =
        playbackCompletedEvent
            .doOnNext { PLogger.d("playbackCompletedEvent") }
            .withLatestFrom(upNextViewDismissedEvent) { _, willPlayNextItem ->
                VideoCompleteEvent(willPlayNextItem)
            }

    /**
     * Replays the latest control action state from playbackStateHolder.
     */
    val playbackStateObservable: Observable<PlaybackState> = playbackStateHolder.listen()
    /**
     * Fresh listen() streams over the private seek and ad position states.
     */
    val seekPositionObservable: Observable<Int> = seekPositionState.listen()
    val adPositionObservable: Observable<Int> = adPositionState.listen()
    /**
     * Overrides the interface member with autoPlayState's stream; autoPlayEnabledObservable below
     * is the separate enabled flag.
     */
    override val autoPlayObservable: Observable<Boolean> = autoPlayState.listen()
    val autoPlayEnabledObservable: Observable<Boolean> = autoPlayEnabledState.listen()

    /**
     * A PublishSubject sends each value only to the subscribers present at that time and replays
     * nothing.
     */
    override val adStates: io.reactivex.subjects.PublishSubject<PauseAdCallbackEvent> =
        io.reactivex.subjects.PublishSubject.create<PauseAdCallbackEvent>()

    /**
     * Releases both the track selection handler and the player view presenter.
     */
    override fun release() {
        // The track selection handler is released first, then the presenter.
        trackSelectionHandler.release()
        // The presenter is the same delegate that serves PlayerViewContract.
        discoveryPlayerPresenter.release()
    }

    /**
     * Seeks the local player through the presenter.
     */
    override fun seekTo(value: Long) = discoveryPlayerPresenter.seekTo(value)

    /**
     * Pauses the local player; the cast receiver is paused through castManager.
     */
    override fun pause() = exoPlayerWrapper.pause()
}
