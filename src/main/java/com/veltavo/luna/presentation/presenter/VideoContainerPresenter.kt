package com.veltavo.luna.presentation.presenter

import androidx.lifecycle.LifecycleOwner
import app.ads.timeline.startAutoPlay
import app.article.model.Channel
import app.article.model.Video
import app.collection.component.ItemClickListener
import app.iap.IapEvent
import app.luna.LunaInitializer
import app.media.core.player.api.AutoPlayTrigger
import app.media.core.player.api.PlayerEvent
import app.media.core.player.api.VideoStreamType
import app.media.core.player.api.LegacyStartedBy as StartedBy
import app.video.flags.TrackPreferenceUpdater
import app.video.player.api.completion.VideoCompleteEvent
import com.veltavo.videoplayer.DiscoveryPlayerView
import f.a.player.item.MediaItem
import io.reactivex.Observable
import media.error.codes.PlayerError
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Playback logic of a VideoContainerView: plays the video or channel it is given, goes on to the
 * up-next item, plays an item again once the user signs in after it failed with the login error,
 * and keeps the track choices as the user's preferences ([playerUserAttributesMapper]).
 */
class VideoContainerPresenter : KoinComponent {

    private val lunaSdk: LunaInitializer by inject()

    /**
     * Set by VideoContainerView.setLifecycleOwner before the view is attached.
     */
    lateinit var discoveryPlayerView: DiscoveryPlayerView

    /**
     * The lifecycle the player is bound to; null while the view is detached or the page shows an
     * error.
     */
    var playerDependencies: LifecycleOwner? = null

    /**
     * The page that hosts the card, where the container is a card on a page.
     */
    var playerEventHandler: ItemClickListener? = null

    /**
     * Subscriptions made on attach; cleared on detach, so the container can be attached again.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Each item the container goes on to, from the end card or at the end of a video.
     */
    val upNextVideoSubject: PublishSubject<MediaItem> = PublishSubject.create()

    /**
     * When a video ends, the next playlist item is started.
     */
    var autoPlayNextEnabled: Boolean = true

    /**
     * When on, choosing the up-next item on the end card plays it at once.
     */
    var endCardModeEnabled: Boolean = true

    val playerUserAttributesMapper: TrackPreferenceUpdater by lazy {
        TrackPreferenceUpdater(lunaSdk.userProfileRepository)
    }

    /**
     * Whether the user is signed in, once on subscription and again on every change.
     */
    val playerErrorLoginObservable: Observable<Boolean>
        get() = lunaSdk.authFeature.observeLoginState()
            .map { it.isGranted() }
            .distinctUntilChanged()

    /**
     * The item that failed with the login error; played again once the user signs in.
     */
    private var itemAwaitingLogin: MediaItem? = null

    fun onLoginStateChanged(signedIn: Boolean) {
        if (signedIn) {
            itemAwaitingLogin?.let {
                itemAwaitingLogin = null
                discoveryPlayerView.playItem(it, StartedBy.USER)
            }
        }
    }

    /**
     * The user retried from the error view, which plays the item again itself.
     */
    fun resetPlayerErrorLogin(unit: Unit) {
        itemAwaitingLogin = null
    }

    /**
     * Error10000 is the error the player shows as "sign in to watch".
     */
    fun onPlayerStateChanged(state: PlayerEvent) {
        if (state is PlayerEvent.VideoError && state.playerErrorType == PlayerError.ErrorType10k.Error10000) {
            itemAwaitingLogin = discoveryPlayerView.currentItem
        }
    }

    /**
     * The up-next was chosen on the end card of [item], the item playing.
     */
    fun showEndCardForVideo(item: MediaItem) {
        if (endCardModeEnabled) {
            playNext(AutoPlayTrigger.END_CARD)
        }
    }

    /**
     * A video played to its end; the next item follows unless the end card was dismissed without
     * it or autoplay is off.
     */
    fun onAutoplayEvent(event: VideoCompleteEvent) {
        if (autoPlayNextEnabled && event.willPlayNextItem && discoveryPlayerView.isAutoPlayEnabled()) {
            playNext(AutoPlayTrigger.AUTO)
        }
    }

    /**
     * Past the last item the player stays where it is and nothing is published.
     */
    private fun playNext(trigger: AutoPlayTrigger) {
        val position = discoveryPlayerView.playlistPosition
        discoveryPlayerView.startAutoPlay(trigger)
        if (discoveryPlayerView.playlistPosition != position) {
            discoveryPlayerView.currentItem?.let(upNextVideoSubject::onNext)
        }
    }

    /**
     * Plays [video] as the only playlist item; the content resolver loads its stream by id.
     */
    fun loadVideo(video: Video, userInitiated: Boolean) {
        play(
            MediaItem(
                mediaId = video.id.orEmpty(),
                metadata = MediaItem.Metadata(
                    title = video.name.orEmpty(),
                    subTitle = video.show?.name.orEmpty()
                )
            ),
            userInitiated
        )
    }

    /**
     * Plays the live stream of [channel]; the content resolver takes items marked
     * ProgressiveStream to the channel playback endpoint.
     */
    fun loadChannel(channel: Channel, userInitiated: Boolean) {
        val channelId = channel.channelId.orEmpty()
        play(
            MediaItem(
                mediaId = channelId,
                metadata = MediaItem.Metadata(
                    title = channel.name.orEmpty(),
                    videoStreamType = VideoStreamType.ProgressiveStream
                ),
                pluginData = mapOf("CHANNEL_ID" to channelId)
            ),
            userInitiated
        )
    }

    private fun play(item: MediaItem, userInitiated: Boolean) {
        discoveryPlayerView.setPlaylist(listOf(item), -1)
        discoveryPlayerView.playItem(item, if (userInitiated) StartedBy.USER else StartedBy.PLAYER)
    }

    companion object {
        /**
         * Filter that lets every IapEvent through.
         */
        @JvmStatic
        fun alwaysTrue(event: IapEvent): Boolean = true

        /**
         * Filter that lets no IapEvent through.
         */
        @JvmStatic
        fun alwaysFalse(event: IapEvent): Boolean = false
    }
}
