/*
 * Bridges the local player and a cast session. Playback, route and track calls go straight to the
 * cast facade. initialize wires the streams that decide when the player's current media item is
 * loaded on the receiver: new items are cached with the casting state, each session start replays
 * the cached item through an autoplay filter, and a load happens only when the tracked receiver
 * state allows. All subscriptions share one composite that releaseAll clears.
 */
package app.cast

import androidx.mediarouter.app.MediaRouteButton
import app.cast.CastMappers.playerMediaItemMapper
import app.cast.facade.CastFacade
import app.cast.model.CastContentMarker
import app.cast.model.CastTrack
import app.cast.model.PositionProvider
import app.cast.state.CastState
import app.cast.state.CastState.Idle
import app.cast.state.CastState.CastPlaybackLoading as PlaybackLoading
import app.cast.state.CastState.CastPlaybackPlaying as PlaybackPlaying
import io.reactivex.rxkotlin.addTo as addToComposite
import app.logging.DiscoPlayerLog as PlayerLog
import f.a.player.item.MediaItem
import app.player.playlist.ContentResolver2 as PlaylistItemResolver
import app.media.core.player.api.AutoPlayTrigger
import androidx.fragment.app.FragmentActivity as HostActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * CastDataProvider members not overridden here are delegated to castEventObserver, which also
 * supplies the session-start and position events.
 */
class CastControllerImpl(private val castInteractor: CastFacade,
                         private val castEventObserver: CastDataProvider,
                         private val playlistItemResolver: PlaylistItemResolver) : CastController, CastDataProvider by castEventObserver {
    /**
     * Latest state from observeCastState; it stays null until the first emission, and null passes
     * the load check because it is neither Loading nor Idle.
     */
    private var playbackState: CastState? = null
    /**
     * Content id being loaded on the receiver. It is set on a loading state and cleared once
     * playback plays, so a repeat of the same item is not loaded twice.
     */
    private var loadingContentId: String? = null
    /**
     * Whether casting was active when the previous media item arrived
    */
    private var wasCastingWhenPreviousItemPlayed = false
    /**
     * Holds the latest media item and replays it to each new subscriber, so every session start
     * sees the item that arrived before it.
     */
    private val playerMediaItemSubject = io.reactivex.subjects.BehaviorSubject.create<MediaItem>()
    override var lastReportedPositionMs = 0L
    private var preferredTextLanguage: String? = null
    private val disposables = CompositeDisposable()
    
    override fun selectCastRoute(routeId: String?) = castInteractor.selectRoute(routeId)
    
    override fun setCustomCastButton(customCastButton: MediaRouteButton) = castInteractor.bindRouteButton(customCastButton)
    
    override fun setActivity(activity: HostActivity) = castInteractor.setActivity(activity)

    override val audioTracks: Observable<List<CastTrack>>
        get() = castInteractor.getTracks2()

    override val textTracks: Observable<List<CastTrack>>
        get() = castInteractor.getTracks()

    /**
     * Clears the subscriptions made in initialize and releases the event observer.
     */
    override fun releaseAll() {
        castEventObserver.release()
        disposables.clear()
    }

    override fun disconnect() = castInteractor.disconnect()

    override fun setPreferredTextLanguage(preferredLanguage: String?) {
        this.preferredTextLanguage = preferredLanguage
    }

    override fun seekTo(positionMs: Long) = castInteractor.seekTo(positionMs)

    override fun stopCasting() {
        castInteractor.endSession()
    }

    override fun isCasting(): Boolean = castInteractor.isCasting()

    override fun play() = castInteractor.play()

    override fun pause() = castInteractor.pause()

    override fun isCastPlaying(): Boolean = castInteractor.isPlaying()

    override fun isConnected(): Boolean = castInteractor.isConnected()

    override fun setPreferredLanguage(languageCode: String) = castInteractor.selectTrack2(languageCode)

    // No track has the empty language, so selecting it leaves only the other kinds' tracks active.
    override fun selectTextTrack(languageCode: String?) = castInteractor.selectTrack(languageCode ?: "")

    override val currentAudioTrack: Observable<CastTrack>
        get() = castInteractor.getSelectedTrack2()

    override val currentTextTrack: Observable<CastTrack>
        get() = castInteractor.getSelectedTrack()

    override fun initialize(adBreaks: CastContentMarker?, playerPositionProvider: PositionProvider) {
        // Remember the casting state and cache each new media item
        playlistItemResolver.mediaItemStream
            .subscribe {
                // Set before onNext so that the session-start filter reading this flag sees the
                // value recorded for this item.
                wasCastingWhenPreviousItemPlayed = isCasting()
                PlayerLog.debug("initializeCast wasCastingWhenPreviousItemPlayed: $wasCastingWhenPreviousItemPlayed")
                playerMediaItemSubject.onNext(it)
                castInteractor.initialize(adBreaks)
            }
            .addToComposite(disposables)

        // After receiving a cast play event, verify that we have a cached media item and contentId,
        // if so, load that next media item on cast.
        castEventObserver.observeSessionStart()
            //neat trick, we won't emit an event before any playerMediaItem has been emitted
            .switchMap { playerMediaItemSubject }
            // skip continuous and end card items while already casting
            .filter { mediaItem ->
                PlayerLog.debug("playbackType for ${mediaItem.mediaId} is ${mediaItem.metadata?.playbackType} wasCastingWhenPreviousItemPlayed: ${wasCastingWhenPreviousItemPlayed}")
                // Example: if casting was active and the item's playbackType is CONTINUOUS, the
                // item is dropped; the same item passes when casting was inactive or when the
                // trigger is different.
                !(wasCastingWhenPreviousItemPlayed && (mediaItem.metadata?.playbackType == AutoPlayTrigger.CONTINUOUS || mediaItem.metadata?.playbackType == AutoPlayTrigger.END_CARD))
            }
            .subscribe {
                // don't load while the receiver is busy or already loading this content
                if (playbackState !is PlaybackLoading && playbackState !is Idle && loadingContentId != it.mediaId) {
                    // Example: with playbackState Playing, loadingContentId null and item id a,
                    // the check passes; a Loading or Idle state, or loadingContentId a, stops it.
                    PlayerLog.debug("Loading media ${it.mediaId}, state: $playbackState")

                    // A load happens only inside a live session and only when the item differs
                    // from the facade's collection id.
                    if (castInteractor.isCasting() && castInteractor.getCollectionId() != it.mediaId) {
                        // A null preferred text language is sent as an empty string before load is
                        // called.
                        castInteractor.setCustomData(mapOf(
                            "preferredTextLanguage" to (preferredTextLanguage ?: "")
                        ))
                        castInteractor.load(playerMediaItemMapper(it), playerPositionProvider)
                    }
                }
            }
            .addToComposite(disposables)

        castEventObserver.observePosition()
            .subscribe {
                lastReportedPositionMs = it.positionMs
            }
            .addToComposite(disposables)

        castInteractor.observeCastState()
            .subscribe{
                // Every state is stored for the load check. Loading records its contentId, Playing
                // clears it, and other states leave loadingContentId unchanged.
                playbackState = it
                when (it) {
                    is PlaybackLoading -> loadingContentId = it.contentId
                    is PlaybackPlaying -> loadingContentId = null
                    else -> {}
                }
            }
            .addToComposite(disposables)

        castEventObserver.initialize()
    }
}
