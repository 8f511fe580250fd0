/*
 * Plays video in a player view that hands its state and events to a VideoContainerPresenter it
 * owns. setLifecycleOwner must run first: it gives the presenter this view and the lifecycle, then
 * starts the player with a Sonic playback source and a plugin provider taken from Koin. On attach,
 * presenter handlers subscribe to the player's login, retry, state, up-next and completion
 * streams. Audio language, caption language and caption on/off changes go to the user attributes
 * mapper. On detach both disposable sets are cleared and the presenter's dependencies are dropped,
 * so attach and detach can repeat.
 */
package com.veltavo.luna.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import app.article.model.Channel
import app.article.model.Video
import app.di.modules5.KoinHolder
import app.fullscreen.PlayerConfig
import app.pluginstate.LunaPlayerPluginProvider
import app.sonic.resolver.ResolverDependencies
import app.sonic.resolver.SonicPlaybackSource
import app.video.flags.TrackPreferenceUpdater
import com.veltavo.videoplayer.DiscoveryPlayerView as VideoPlayerView
import com.veltavo.luna.presentation.presenter.VideoContainerPresenter

/**
 * Player view whose playback logic lives in a [VideoContainerPresenter]. Call [setLifecycleOwner]
 * before the view is attached.
 */
class VideoContainerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : VideoPlayerView(context, attrs, 0) {

    /**
     * Created with the view, so the delegating properties below work from construction.
     */
    val presenter = VideoContainerPresenter()

    /**
     * The presenter's own subject, so subscribers see exactly what the presenter emits.
     */
    val upNextVideoSubject = presenter.upNextVideoSubject

    /**
     * Stores nothing in the view and reads and writes the presenter's autoPlayNextEnabled.
     */
    var autoFetchNextVideo: Boolean
        get() = presenter.autoPlayNextEnabled
        set(value) {
            presenter.autoPlayNextEnabled = value
        }
    /**
     * Backed by the presenter's endCardModeEnabled.
     */
    var autoPlayUpNext: Boolean
        get() = presenter.endCardModeEnabled
        set(value) {
            presenter.endCardModeEnabled = value
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        with(presenter) {
            // Kept in compositeDisposable so onDetachedFromWindow can drop them all with one
            // clear.
            compositeDisposable.addAll(
                    playerErrorLoginObservable.subscribe(::onLoginStateChanged),
                    discoveryPlayerView.retryObservable.subscribe(::resetPlayerErrorLogin),
                    discoveryPlayerView.playerStateObservable.subscribe(::onPlayerStateChanged),
                    discoveryPlayerView.upNextClickedObservable.subscribe(::showEndCardForVideo),
                    discoveryPlayerView.videoCompletedObservable.subscribe(::onAutoplayEvent)
            )
        }

        with(presenter.playerUserAttributesMapper) {
            // Each stream keeps only selection events of its kind, maps them to a track or
            // boolean, and drops consecutive repeats. Picking the same audio language twice is
            // therefore stored once.
            disposables.addAll(
                    presenter.discoveryPlayerView.audioLanguageChangeObservable
                            .filter(TrackPreferenceUpdater::isAudioSelected)
                            .map(TrackPreferenceUpdater::toAudioTrack)
                            .distinctUntilChanged()
                            .subscribe(::setDefaultAudioLanguage),

                    presenter.discoveryPlayerView.captionLanguageChangeObservable
                            .filter(TrackPreferenceUpdater::isCaptionSelected)
                            .map(TrackPreferenceUpdater::toCaptionTrack)
                            .distinctUntilChanged()
                            .subscribe(::setDefaultCaptionLanguage),

                    presenter.discoveryPlayerView.captionStateChangeObservable
                            .filter(TrackPreferenceUpdater::isBooleanSelected)
                            .map(TrackPreferenceUpdater::toBooleanValue)
                            .distinctUntilChanged()
                            .subscribe(::setCaptionsEnabled)
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        presenter.apply {
            // Dropping playerDependencies releases the lifecycle owner. clear disposes the
            // subscriptions but leaves the container usable for the next attach.
            playerDependencies = null
            compositeDisposable.clear()
        }
        // Mapper subscriptions are held in their own container, so they need a separate clear.
        presenter.playerUserAttributesMapper.disposables.clear()
    }

    /**
     * Hands this view and [lifecycleOwner] to the presenter.
     *
     * Attaching the view before this is called fails, because the presenter
     * has no player view yet.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) = with(presenter) {
        discoveryPlayerView = this@VideoContainerView
        playerDependencies = lifecycleOwner
        // The player is bound to the same lifecycle, with the SDK's plugin factories and content
        // resolver; the presenter sets its playlist.
        initializePlayer(emptyList(), lifecycleOwner, KoinHolder.koin.get<ResolverDependencies>().run {
            // Resolved from Koin on each call, so the source is built fresh with every setup.
            SonicPlaybackSource(resolverDelegate, sonicErrorMapper, sonicContentMapper, deviceInfoProvider)
        }, KoinHolder.koin.get<LunaPlayerPluginProvider>(), PlayerConfig())
    }

    /**
     * Forwards to the presenter, passing userInitiated through unchanged.
     */
    fun loadVideo(video: Video, userInitiated: Boolean) = presenter.loadVideo(video, userInitiated)

    fun loadChannel(channel: Channel, userInitiated: Boolean) = presenter.loadChannel(channel, userInitiated)
}
