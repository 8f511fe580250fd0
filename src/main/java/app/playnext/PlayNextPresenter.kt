/*
 * Drives a play-next overlay from player streams. bindPlayer subscribes to the player, and each
 * about-to-end tick either fills and shows the overlay with the next playlist item and a
 * countdown, dismisses it, or only emits a dismissed event. The view's play-next, close and
 * countdown-end callbacks all go through one dismiss helper, which updates the overlay state and
 * emits ViewDismissed; while casting, they also message the receiver. The tracker keeps the media
 * id already handled, so one item is not offered twice. bindPlayer must run before any callback,
 * because the player field is late-initialized.
 */
package app.playnext

import android.view.View
import io.reactivex.rxkotlin.addTo as addToComposite
import app.ads.timeline.multiLet
import app.cast.messages.CastInteractorHolder
import app.cast.messages.CastMessages
import app.mapping.ResourceHelper
import f.a.b0.lifecycle.LifecycleBridge
import app.logging.DiscoPlayerLog as PlayerLog
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.di3.PlayerScopes
import app.discovery.player.presenter.PlayerEventSource
import app.overlay.OverlayState
import app.player.DimenIds
import app.video.player.PlayerController
import app.player.StringIds
import app.player.SubjectHolder
import app.media.core.player.api.PlayerObservables
import app.media.core.player.api.PlaylistController
import app.media.core.player.api.PositionSource
import com.google.android.exoplayer2.Player
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs
import androidx.lifecycle.LifecycleObserver
import org.koin.core.qualifier.TypeQualifier

/**
 * The default koinInstance uses the `!!` operator, so building the presenter without passing it
 * throws a NullPointerException if KoinHolder has no Koin yet.
 */
class PlayNextPresenter internal constructor(
    private val viewStatus: CurrentItemTracker,
    private val resourcesWrapper: ResourceHelper,
    private val castPlayNextHandler: CastInteractorHolder,
    private val view: PlayNextView.PlayNextViewCallbacks,
    override val koinInstance: org.koin.core.Koin = KoinHolder.koin!!,
) : PlayNextView, KoinComponentProvider {

    private lateinit var discoveryPlayer: PlayerController

    // The player session scope is resolved now, the instances on first use
    private val playerEvents: SubjectHolder<PlayNextViewEvent> by getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).let { scope ->
        val qualifier = TypeQualifier(PlayNextViewEvent::class)
        lazy<SubjectHolder<PlayNextViewEvent>> { scope.get(SubjectHolder::class, qualifier, null) }
    }
    private val timeProvider: PlayerEventSource by getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).let { scope ->
        lazy<PlayerEventSource> { scope.get(PlayerEventSource::class, null, null) }
    }
    private val mediaRegistry: LifecycleBridge by getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).let { scope ->
        lazy<LifecycleBridge> { scope.get(LifecycleBridge::class, null, null) }
    }
    /**
     * Only the first dismissal's type is kept: dismissView overwrites this value only while it is
     * still OTHER. For example, a close click followed by a countdown end reports CLOSE_CLICK both
     * times.
     */
    private var dismissType = PlayNextViewEvent.DismissType.OTHER
    /**
     * Holds the player subscriptions made in bindPlayer. clear() disposes them but leaves the
     * composite reusable, so binding again afterwards still works.
     */
    private val disposables = CompositeDisposable()

    override fun clear() {
        disposables.clear()
    }

    override fun registerListeners() {
        // The callbacks object must also implement LifecycleObserver, or this cast throws.
        mediaRegistry.addObserver(view as LifecycleObserver)
    }

    override fun <V> bindPlayer(player: V) where V : PlayerObservables, V : PlaylistController, V : PositionSource {
        // This is an unchecked cast: a player of another type throws ClassCastException here,
        // before any subscription exists.
        discoveryPlayer = player as PlayerController
        // Reaching the end detaches the view's listeners and then runs the same path as the
        // countdown finishing.
        discoveryPlayer.endEvents().subscribe {
            view.removeListeners()
            onCountdownEnded()
        }.addToComposite(disposables)

        // This handler touches the view, so it is observed on the main thread. The other three
        // subscriptions stay on whatever thread emits.
        discoveryPlayer.aboutToEndObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isVideoAboutToEnd ->
                // A new item puts the view status back to its defaults
                val playlistManager = discoveryPlayer.playlist
                if (viewStatus.lastItemState.first != playlistManager.currentItem.mediaId) {
                    // Re-enables auto advance for a new item only if the playlist is enabled,
                    // undoing a close made on the previous item.
                    playlistManager.autoAdvance = playlistManager.playlistEnabled
                    viewStatus.lastItemState = null to false
                }
                // When the tracker matches this item, which onCloseClicked and onCountdownEnded
                // record, the overlay is dismissed with CLOSE_CLICK instead of being shown.
                if (viewStatus.isCurrentItem(discoveryPlayer.playlist)) {
                    dismissView(PlayNextViewEvent.DismissType.CLOSE_CLICK, showPlayerControls = true)
                } else if (isVideoAboutToEnd && when (castPlayNextHandler.castInteractor.isCasting()) {
                        false -> discoveryPlayer.exoPlayerWrapper.exoPlayer?.playbackState == Player.STATE_READY
                        true -> castPlayNextHandler.castInteractor.isPlaying()
                    }
                ) {
                    // The last item has nothing to offer. For example, size 5 and position 4 give
                    // 4 >= 4, so the overlay is dismissed.
                    if (playlistManager.playlistPosition >= playlistManager.playlistSize - 1) {
                        dismissView(PlayNextViewEvent.DismissType.END_OF_PLAYLIST, showPlayerControls = true)
                    } else {
                        // Marks the play-next overlay visible in the overlay holder; dismissView
                        // sends the matching false.
                        discoveryPlayer.overlayStateHolder.subject.onNext(
                            OverlayState.OverlayStateEvent(playNextOverlayIndex(), true)
                        )
                        // Index position + 1 is in range because the check above ensures position
                        // < size - 1. A null item or null metadata leaves the view's previous
                        // texts and thumbnail unchanged.
                        val nextMediaItem = playlistManager.mediaItems[playlistManager.playlistPosition + 1]
                        nextMediaItem?.metadata?.run {
                            // The label stays empty when extra information is empty or
                            // multiLet yields null.
                            val episodeInfo = extraInformation.takeIf { it.isNotEmpty() }?.let {
                                multiLet(it["SEASON_NUMBER"] as? Int, it["EPISODE_NUMBER"] as? Int)?.let { (season, episode) ->
                                    resourcesWrapper.getFormattedString(StringIds.player_season_episode_number_label_format, season, episode)
                                }.orEmpty()
                            }.orEmpty()
                            view.setNextTitle(title)
                            view.setNextSubtitle(subTitle)
                            view.setNextExtraInfo(episodeInfo)
                            view.setNextThumbnail(thumbnailUrl)
                        }
                        // Countdown length, e.g. duration 1,770,000 minus threshold 1,740,000
                        // gives 30,000; without a threshold 30,000 is used.
                        val durationMs = discoveryPlayer.currentItem?.metadata?.videoAboutToEndMs
                            ?.let { timeProvider.duration - it }
                            ?: 30000L
                        val playbackPositionMs = discoveryPlayer.getPositionMs2(true)
                        val providerDurationMs = timeProvider.duration
                        PlayerLog.debug("getTimeToEndInContentTimeMs: $playbackPositionMs - $providerDurationMs")
                        // This value is negative before the end. Position 1,755,000 and duration
                        // 1,770,000 give -15,000; with a countdown of 30,000, progress is 1000 *
                        // -15,000 / 30,000 = -500, and 15,000 is passed as the time left. A
                        // countdown length of 0 makes the Long division throw ArithmeticException.
                        val timeToEndInContentTimeMs = playbackPositionMs - providerDurationMs
                        PlayerLog.debug("timeToEndInContentTimeMs: $timeToEndInContentTimeMs - videoAboutToEndTimeMs: $durationMs")
                        view.updateCountdown((1000 * timeToEndInContentTimeMs / durationMs).toInt(), abs(timeToEndInContentTimeMs))
                        view.show()
                        // Stores the current media id, so the reset above is skipped on later
                        // ticks for this item.
                        viewStatus.lastItemState = playlistManager.currentItem.mediaId to false
                        playerEvents.subject.onNext(PlayNextViewEvent.AutoPlayTriggered)
                    }
                } else {
                    // When the end is not near or playback is not active, only the event is
                    // emitted, with OTHER directly; the view and overlay state are left unchanged.
                    playerEvents.subject.onNext(PlayNextViewEvent.ViewDismissed(PlayNextViewEvent.DismissType.OTHER, showPlayerControls = true))
                }
            }
            .addToComposite(disposables)

        discoveryPlayer.hoverEvents().subscribe {
            view.onBufferStart()
        }.addToComposite(disposables)
        discoveryPlayer.jumpEvents().subscribe {
            view.onBufferEnd()
        }.addToComposite(disposables)
    }

    /**
     * Steps run in this order: overlay state off, view dismissed, then the event. The event
     * carries the stored dismissType, which equals type only on the first dismissal.
     */
    private fun dismissView(type: PlayNextViewEvent.DismissType, showPlayerControls: Boolean = true) {
        discoveryPlayer.overlayStateHolder.subject.onNext(
            OverlayState.OverlayStateEvent(playNextOverlayIndex(), false)
        )
        view.dismiss()
        if (this@PlayNextPresenter.dismissType == PlayNextViewEvent.DismissType.OTHER) {
            this@PlayNextPresenter.dismissType = type
        }
        playerEvents.subject.onNext(PlayNextViewEvent.ViewDismissed(this@PlayNextPresenter.dismissType, showPlayerControls))
    }

    /**
     * Overlay id of the play-next overlay, from the player view attributes.
     */
    private fun playNextOverlayIndex(): Int = discoveryPlayer.exoPlayerWrapper.config.service.upNextOverlayIndex

    /**
     * The event carries the current item, not the next one, and is emitted before the overlay is
     * dismissed.
     */
    override fun onPlayNextClicked() {
        if (castPlayNextHandler.castInteractor.isCasting()) {
            castPlayNextHandler.castInteractor.sendMessage(CastMessages.NEXT_PLAY_MESSAGE)
        }

        discoveryPlayer.currentItem?.let {
            playerEvents.subject.onNext(PlayNextViewEvent.PlayNextClicked(it))
        }

        dismissView(PlayNextViewEvent.DismissType.PLAY_NEXT_CLICK, showPlayerControls = true)
    }

    override fun onCountdownEnded() {
        // Does nothing when the tracker already matches the current item. recordCurrentItem below
        // records the item after dismissing.
        if (!viewStatus.isCurrentItem(discoveryPlayer.playlist)) {
            val playlistManager = discoveryPlayer.playlist
            if (playlistManager.playlistPosition >= playlistManager.playlistSize - 1) {
                dismissView(PlayNextViewEvent.DismissType.END_OF_PLAYLIST, showPlayerControls = true)
            } else {
                dismissView(PlayNextViewEvent.DismissType.COUNTDOWN_END, showPlayerControls = true)
            }

            viewStatus.recordCurrentItem(discoveryPlayer.playlist)
        }
    }

    override fun setFocusAlpha(focusView: View?, hasFocus: Boolean) {
        // A null focusView is a no-op; the alpha is read from the focused or the default float
        // resource.
        focusView?.alpha =
            if (hasFocus)
                resourcesWrapper.getFloatResource(DimenIds.next_thumbnail_focused_alpha)
            else
                resourcesWrapper.getFloatResource(DimenIds.next_thumbnail_default_alpha)
    }

    /**
     * Dismisses first, then cancels on the cast receiver, then turns auto advance off. bindPlayer
     * sets it back to playlistEnabled when the about-to-end stream sees a new media id.
     */
    override fun onCloseClicked() {
        dismissView(PlayNextViewEvent.DismissType.CLOSE_CLICK, showPlayerControls = true)

        if (castPlayNextHandler.castInteractor.isCasting()) {
            castPlayNextHandler.castInteractor.sendMessage(CastMessages.NEXT_CANCEL_MESSAGE)
        }

        val playlistManager = discoveryPlayer.playlist
        playlistManager.autoAdvance = false
        viewStatus.recordCurrentItem(playlistManager)
    }
}
