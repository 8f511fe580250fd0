/*
 * Acts as both the ad SDK's obstruction service and its host for one player view, turning SDK
 * callbacks into player actions. Ad events go to a session-scoped subject, delay requests become
 * seeks, ad break ranges go to the player's ranges holder, and media requests are loaded. Event
 * and visibility streams come from two subjects created per instance. getService returns the same
 * object, so the host and the service share this state.
 */
package ads.ssai.overlay

import android.widget.FrameLayout
import app.ads.timeline.getKoinScope
import app.video.player.PlayerController
import app.player.SubjectHolder
import app.player.ViewIds
import f.a.player.ad.PlaybackRange
import f.a.player.item.MediaItem
import player.plugin.event.PlayerEvent
import ad.plugin.obstruction.Obstruction
import ad.plugin.obstruction.ObstructionHost
import ad.plugin.obstruction.ObstructionService
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.di3.PlayerScopes
import app.logging.DiscoPlayerLog as PlayerLog

/**
 * Bridges the ad SDK ([ObstructionService] / [ObstructionHost]) with the player.
 *
 * Ad events, seeks and ad breaks are only forwarded while the player is not casting.
 * [getObstructions] lists the view IDs that the ad SDK must not treat as covering the ad.
 */
class AdPlaybackController(
    private val playerView: FrameLayout,
    private val player: PlayerController,
    override val koinInstance: org.koin.core.Koin = KoinHolder.koin!!
) : ObstructionService, ObstructionHost, KoinComponentProvider {

    /**
     * Resolved once, on the first setHolder, from the "playerSession" scope shared with other
     * components that use that id, and qualified by PlayerEvent.
     */
    private val s_adEvents: Lazy<Any> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        EventSubjectFactory(getKoinScope(this).getOrCreateScope("playerSession", PlayerScopes.playerScope), org.koin.core.qualifier.TypeQualifier(PlayerEvent::class))
    )
    /**
     * Public holders whose subjects back observeEvents and observeVisibility. Each instance
     * creates its own pair, separate from the Koin-resolved event subject.
     */
    val eventSubject: SubjectHolder<Any> = SubjectHolder<Any>()
    val boolSubject: SubjectHolder<Boolean> = SubjectHolder<Boolean>()
    /**
     * Captured once at construction, so every caller of the observe methods gets the same stream.
     */
    private val _observableAdEvents: io.reactivex.Observable<Any> = eventSubject.subject
    private val _observableScreenShown: io.reactivex.Observable<Boolean> = boolSubject.subject

    override fun setHolder(event: PlayerEvent) {
        // Casting is checked on each event, so events arriving while casting are dropped rather
        // than queued.
        if (!player.isCasting()) {
            PlayerLog.debug("onAdEvent : $event")
            @Suppress("UNCHECKED_CAST")
            (s_adEvents.value as SubjectHolder<Any>).subject.onNext(event)
        }
    }

    override fun getView(): FrameLayout = playerView

    override fun setDelay(position: Long) {
        if (!player.isCasting()) {
            player.seekTo(position)
        }
    }

    override fun setRequest(mediaItem: MediaItem) {
        PlayerLog.debug("VST: GarveVo initialised and called playNew()")
        // Unlike the other callbacks, loading also runs while casting; the flag passed is true
        // only when not casting.
        val isLocalPlayback = !player.isCasting()
        player.exoPlayerWrapper.load(mediaItem, isLocalPlayback)
    }

    override fun setItems(adBreaks: List<PlaybackRange>) {
        if (!player.isCasting()) {
            // An empty list is forwarded like any other.
            player.adPlaybackRangesHolder.subject.onNext(adBreaks)
        }
    }

    // Media controls are VIDEO_CONTROLS, the back button is CLOSE_AD, everything else is OTHER.
    override fun getObstructions(): List<Obstruction> {
        val videoControls = Obstruction.Purpose.VIDEO_CONTROLS
        val other = Obstruction.Purpose.OTHER
        // A new list of eleven entries is built on each call.
        return listOf(
            Obstruction(ViewIds.player_server_side_ad_container, other),
            Obstruction(ViewIds.player_server_side_ad_countdown, other),
            Obstruction(ViewIds.player_server_side_ad_label, other),
            Obstruction(ViewIds.player_server_side_ad_learn_more, other),
            Obstruction(ViewIds.player_server_side_ad_learn_more_separator, other),
            Obstruction(ViewIds.player_play, videoControls),
            Obstruction(ViewIds.player_pause, videoControls),
            Obstruction(ViewIds.fullscreen_toggle, other),
            Obstruction(ViewIds.player_back_button, Obstruction.Purpose.CLOSE_AD),
            Obstruction(ViewIds.cast_button, other),
            Obstruction(ViewIds.captioning_toggle, other)
        )
    }

    override fun observeVisibility(): io.reactivex.Observable<Boolean> {
        return _observableScreenShown
    }

    override fun observeEvents(): io.reactivex.Observable<Any> {
        return _observableAdEvents
    }

    override fun getService(): ObstructionService {
        // Returning this makes the host and its service one object.
        return this
    }

    override fun getKoin(): org.koin.core.Koin {
        return getKoinScope(this)
    }
}
