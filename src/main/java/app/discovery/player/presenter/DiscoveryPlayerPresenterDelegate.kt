/*
 * Builds the RxJava streams a player UI consumes from a player controller and a player event
 * source, and drives the player view's controller, seeking and fullscreen state. Most event fields
 * either come straight from the event source at construction or are built lazily by helper objects
 * that receive this delegate, and the interface methods hand them out by returning those fields.
 * Every user seek goes through seekToPosition, which sends a SeekRequest to the controller and
 * then pushes the target onto seekSubject. Buffering start turns off the controller's auto-hide
 * and buffering end restores a 5000 ms timeout; both also show the controller. Fullscreen state
 * lives in an injected handler: setQuality toggles it and publishes the resulting mode on
 * controllerSubject.
 */
package app.discovery.player.presenter

import android.app.Activity
import android.os.Build
import app.ads.timeline.getActivity
import app.ads.timeline.getElapsedUi
import app.ads.timeline.isFireTv
import app.ads.timeline.multiLet
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.logging.DiscoPlayerLog
import f.a.b0.display.hdmi.DisplayMode
import f.a.b0.display.hdmi.DisplayModeSwitchListener
import app.mapping.ResourceHelper
import app.player.R
import app.player.SubjectHolder
import app.discovery.player.presenter.PlayerEvent.Signal as Event
import f.a.player.item.MediaItem as MediaItem2
import app.media.core.player.api.PlayerCommand
import app.media.core.player.api.SeekInitiator
import app.media.core.player.api.SeekRequest
import app.media.core.player.api.VideoStreamType
import app.player2.PlayerController
import app.fullscreen.DiscoveryMediaPlayerAttributes
import app.fullscreen.FullscreenController as FullScreenHandler
import app.fullscreen.FullScreenHolder
import ads.ssai.overlay.CastPositionMapper
import io.reactivex.Observable
import org.koin.core.Koin
import org.koin.core.inject

/**
 * The default koinInstance uses KoinHolder.koin!!, so building the delegate without an explicit
 * Koin throws if the holder is still null.
 */
class DiscoveryPlayerPresenterDelegate internal constructor(
    internal val exoPlayerWrapper: PlayerController,
    internal val playerEventsCoordinator: PlayerEventSource,
    internal val playerTimeConversionUtil: CastPositionMapper,
    private val resourcesWrapper: ResourceHelper,
    private val hdmiModeSwitcher: DisplayModeSwitchListener,
    override val koinInstance: Koin = KoinHolder.koin!!
): KoinComponentProvider,
    PlayerViewContract {

    init {
        // Logs the instance's own string form, so each construction shows up separately in the
        // log.
        DiscoPlayerLog.debug("Creating DiscoveryPlayerPresenterDelegate - $this")
    }

    /**
     * Lazily resolved from PlayerStateHolder. playerAttributes returns it, and isNearEnd reads
     * skipJumpMs from it.
     */
    private val playbackConfig by lazy(PlayerStateHolder)

    internal val showControlsEvents by lazy(VisibilityEvents(this))
    private val hideControlsEvents by lazy(NotVisibleFlow(this))

    /**
     * Play, pause and complete streams are fetched from the event source eagerly during
     * construction, unlike the lazy streams around them.
     */
    internal val playEvents = playerEventsCoordinator.observePlayEvent()

    internal val pauseEvents = playerEventsCoordinator.observePauseEvent()

    private val completeEvents = playerEventsCoordinator.observeCompleteEvent()

    private val rwdEnableEvents by lazy(AfterDeadBandLazy(this))
    private val rwdDisableEvents by lazy(WithinDeadBandLazy(this))
    private val ffwdEnableEvents by lazy(BeforeDeadBandFlow(this))
    private val ffwdDisableEvents by lazy(DeadBandFinalFlow(this))
    private val showVodTimesEvents by lazy(NotLiveFlow(this))

    private val showLiveControlsEvents by lazy(LiveStreamLabelFlow(this))
    private val showLiveLabelEvents by lazy(LiveLabelFlow(this))

    private val showOnNowLabelEvents by lazy(OnNowFlow(this))

    private val showLiveRewoundEvents by lazy(LiveLabelVisibilityFlow(this))

    private val showOnNowRewoundEvents by lazy(OnNowVisibilityFlow(this))

    private val hideSeekControllersOnLiveEvents by lazy(VideoStreamEvents(this))

    private val hidePlayPauseOnLiveEvents by lazy(ControlsTapFlow(this))

    private val durationObservable by lazy(RemainingTimeFlow(this))
    private val playPositionObservable by lazy(PositionFormatter(this))

    private val liveOffsetObservable by lazy(TimeLabelMapper(this))

    /**
     * Each state emission is metadata, mapped to its title, subtitle or season and episode label.
     */
    private val titleObservable = exoPlayerWrapper.stateEvents.map(titleOf)
    private val subTitleObservable = exoPlayerWrapper.stateEvents.map(subTitleOf)
    private val seasonEpisodeObservable = exoPlayerWrapper.stateEvents.map(this::seasonEpisodeLabel)

    internal val durationMsObservable by lazy(DurationFlow(this))
    private val playPositionMsObservable by lazy(PositionFlow(this))
    private val bufferedPositionMsObservable by lazy(BufferedPositionFlow(this))
    private val sessionStartEvents = playerEventsCoordinator.sessionStartEvents()
    private val contentResolveStartEvents = playerEventsCoordinator.observeContentResolveStartEvent()
    private val contentResolveEvents = playerEventsCoordinator.contentResolveEvents()
    /**
     * doOnNext runs once per subscriber, and only while something subscribes to hoverEvents or
     * swipeEvents. It keeps the controls shown, with no auto-hide, for as long as buffering lasts.
     * bufferingStopEvents puts the 5000 ms timeout back.
     */
    internal val bufferingStartEvents = playerEventsCoordinator.observeBufferingStartEvent()
        .doOnNext {
            showSubtitles()
            nextControl()
        }
    private val bufferingStopEvents = playerEventsCoordinator.bufferEndEvents()
        .doOnNext {
            init()
            nextControl()
        }

    override val fullscreenModeObservable by lazy(ControlsFlow(this))
    override val fullscreenButtonClickObservable by lazy(ControlsSubjectFlow(this))

    /**
     * Ticks once a second while the controls are visible; the position streams read the player on
     * each tick.
     */
    private val controlsVisibleTicks by lazy(VisibilityTimerFlow(this))

    private val videoStreamTypeObserver by lazy(VideoStreamTypeFlow(this))

    /**
     * Both are resolved through Koin's lazy inject on first access, with parameters built from
     * this delegate.
     */
    private val fullScreenHolder: FullScreenHolder by inject(parameters = ToOptionalSource(this))
    private val fullscreenHandler: FullScreenHandler by inject(parameters = ControllerBinding(this))
    /**
     * Created on first use. setQuality pushes the fullscreen mode onto it after each toggle.
     */
    internal val controllerSubject by lazy { NewSubjectFactory() }
    /**
     * Receives the target of every seekToPosition call. seekTo does not go through it.
     */
    internal val seekSubject = SubjectHolder<Long>()

    internal val playPositionSource by lazy(PlayPositionFlow(this))

    val playPositionChanges: Observable<Long> by lazy(PositionMerger(this))

    internal val playPositionEndEvents by lazy(VideoStreamSwitchFlow(this))

    /**
     * PlayCommand enters fullscreen in the given orientation and PauseCommand exits it. The when
     * has no else, so any other command is ignored.
     */
    override fun onCommandDispatched(command: PlayerCommand, orientation: Int) {
        when (command) {
            is PlayerCommand.PlayCommand -> fullscreenController().enterFullscreen(orientation)
            is PlayerCommand.PauseCommand -> fullscreenController().exitFullscreen()
        }
    }

    override fun seekToPosition(progress: Long) {
        // Reads the current elapsed time before the seek, so the request carries both the start
        // point and the target. The target is emitted only after the request is made.
        val elapsed = exoPlayerWrapper.getElapsedUi()
        exoPlayerWrapper.requestSeek(SeekRequest(elapsed, progress, SeekInitiator.USER))
        seekSubject.subject.onNext(progress)
    }

    override fun onDestroy() {
        fullscreenController().release()
    }

    fun fullscreenController(): FullScreenHandler = fullscreenHandler

    fun videoStreamTypeObservable(): Observable<VideoStreamType> {
        return videoStreamTypeObserver
    }

    /**
     * Only HLS and progressive streams qualify. Null and every other stream type give false.
     */
    internal fun isPlayableStream(type: VideoStreamType?): Boolean {
        return type is VideoStreamType.HlsStream ||
                type is VideoStreamType.ProgressiveStream
    }

    fun isNotNearEnd(playPosition: Long): Boolean {
        return !isNearEnd(playPosition)
    }

    // true when the position lies within one skip step of the end
    fun isNearEnd(playPosition: Long): Boolean {
        // With a content duration of 600000 and a skipJumpMs of 10000, a position above 590000
        // counts as near the end, and exactly 590000 does not.
        return playPosition > exoPlayerWrapper.getContentDurationMs() - playerAttributes().skipJumpMs
    }

    /**
     * Each source emission switches to a fresh playPositionChanges subscription and drops the
     * previous one. Every position that is not near the end then emits an EVENT, so repeated
     * events are expected.
     */
    internal fun <T> notNearEndEvents(source: Observable<T>): Observable<Event> {
        return source
            .switchMap { playPositionChanges }
            .filter { isNotNearEnd(it) }
            .map { Event.EVENT }
    }

    internal fun <T> nearEndEvents(source: Observable<T>): Observable<Event> {
        return source
            .switchMap { playPositionChanges }
            .filter { isNearEnd(it) }
            .map { Event.EVENT }
    }

    /**
     * Merges content positions, re-subscribed on each showVodTimesEvents emission, with
     * playPositionEndEvents. It emits an EVENT for every position that passes the condition.
     */
    internal fun vodTimeEvents(condition: (Long) -> Boolean): Observable<Event> {
        return Observable.merge(
            showVodTimesEvents.switchMap { contentPositionUpdates() },
            playPositionEndEvents
        )
            .filter(condition)
            .map { Event.EVENT }
    }

    private fun seasonEpisodeLabel(info: MediaItem2.Metadata): String {
        // A missing key gives null. A value of any other type fails the Int? cast. When multiLet
        // yields null, orEmpty turns the label into an empty string.
        val season = info.extraInformation["SEASON_NUMBER"] as Int?
        val episode = info.extraInformation["EPISODE_NUMBER"] as Int?
        return multiLet(season, episode)?.let { (season, episode) ->
            resourcesWrapper.getFormattedString(
                R.string.player_season_episode_number_label_format,
                season, episode)
        }.orEmpty()
    }

    companion object {
        /**
         * The companion lambdas are shared by all instances and read the title or subtitle
         * straight from the metadata.
         */
        private val titleOf: (MediaItem2.Metadata) -> String = { it.title }
        private val subTitleOf: (MediaItem2.Metadata) -> String = { it.subTitle }
    }

    override fun setListener(newMetadata: MediaItem2.Metadata) {
        // Forwards the metadata to the controller. The title streams see it when stateEvents emits
        // it.
        exoPlayerWrapper.setMetadata(newMetadata)
    }

    override fun unlockEvents(): Observable<Event> {
        return sessionStartEvents
    }

    override fun togglePlayback(): Observable<Event> {
        return playEvents
    }

    override fun errorMessages(): Observable<String> {
        return playPositionObservable
    }

    override fun jumpBackEvents(): Observable<Event> {
        return ffwdEnableEvents
    }

    override fun prepare() {
        // Uses the holder's controller here rather than fullscreenHandler. In PlayCommand mode it
        // exits fullscreen, and in PauseCommand mode it sends a back press to the view's activity.
        // With no view or no activity, nothing happens.
        val handler = fullScreenHolder.fullscreenController
        val currentView = exoPlayerWrapper.playerView
        val mode = handler.currentMode()
        if (mode is PlayerCommand.PlayCommand) {
            handler.exitFullscreen()
        } else if (mode is PlayerCommand.PauseCommand) {
            currentView?.getActivity()?.onBackPressed()
        }
    }

    override fun jumpEvents(): Observable<Event> {
        return bufferingStopEvents
    }

    override fun yieldEvents(): Observable<Event> {
        return hidePlayPauseOnLiveEvents
    }

    override fun waitEvents(): Observable<Event> {
        return showLiveLabelEvents
    }

    override fun windowEvents(): Observable<Event> {
        return pauseEvents
    }

    override fun endEvents(): Observable<Event> {
        return completeEvents
    }

    override fun forwardEvents(): Observable<Event> {
        return showLiveRewoundEvents
    }

    override fun pauseEvents(): Observable<Event> {
        return showOnNowLabelEvents
    }

    override fun quitEvents(): Observable<Event> {
        return showLiveControlsEvents
    }

    override fun zoneLabels(): Observable<String> {
        return subTitleObservable
    }

    override fun exitEvents(): Observable<Event> {
        return showVodTimesEvents
    }

    override fun titleLabels(): Observable<String> {
        return durationObservable
    }

    override fun captionLabels(): Observable<String> {
        return titleObservable
    }

    override fun volumeEvents(): Observable<Event> {
        return rwdDisableEvents
    }

    override fun pressEvents(): Observable<Event> {
        return contentResolveStartEvents
    }

    override fun zeroEvents(): Observable<Event> {
        return hideControlsEvents
    }

    override fun stop() {
        val currentView = exoPlayerWrapper.playerView
        currentView?.context?.let { ctx ->
            if (ctx.isFireTv() && Build.MODEL == "AFTS" && ctx is Activity) {
                hdmiModeSwitcher.setDisplayMode(DisplayMode.UhdMode, ctx.window, HdmiModeResultHandler)
            }
        }
    }

    override fun positionUpdates(): Observable<Long> {
        return bufferedPositionMsObservable
    }

    override fun keyEvents(): Observable<Event> {
        return contentResolveEvents
    }

    override fun nextControl() {
        // Each of the view calls below does nothing when the controller has no player view.
        exoPlayerWrapper.playerView?.showController()
    }

    override fun qualityEvents(): Observable<Event> {
        return ffwdDisableEvents
    }

    override fun infoLabels(): Observable<String> {
        return seasonEpisodeObservable
    }

    override fun lengthUpdates(): Observable<Long> {
        return durationMsObservable
    }

    override fun hideControls() {
        exoPlayerWrapper.playerView?.hideController()
    }

    override fun init() {
        // Sets the 5000 ms auto-hide timeout that showSubtitles replaces with -1 while buffering.
        exoPlayerWrapper.playerView?.setControllerShowTimeoutMs(5000)
    }

    /**
     * Forward skip of seekCount steps, each skipJumpMs long. config.service throws while no player
     * view is cached.
     */
    override fun skipForward(seekCount: Int) {
        val currentPosition = exoPlayerWrapper.getElapsedUi()
        // Unlike isNearEnd, the step size here comes from config.service rather than
        // playerAttributes.
        val jumpSize = exoPlayerWrapper.config.service.skipJumpMs * seekCount // forward increases time
        val jumpAbsolute = currentPosition + jumpSize
        val timeAbsolute = playerTimeConversionUtil.adjustPosition(exoPlayerWrapper.getContentDurationMs())
        // With elapsed 100000, a step of 10000 and a seekCount of 3, the jump lands at 130000. If
        // the adjusted duration is 120000, the seek goes to 120000.
        val jumpEnsureRange = minOf(jumpAbsolute, timeAbsolute)
        seekToPosition(jumpEnsureRange)
    }

    override fun kickEvents() {
        // Seeks to the end of the content, after the duration has been adjusted by
        // playerTimeConversionUtil, through the same path as a user seek.
        seekToPosition(playerTimeConversionUtil.adjustPosition(exoPlayerWrapper.getContentDurationMs()))
    }

    override fun doneEvents(): Observable<Event> {
        return showOnNowRewoundEvents
    }

    override fun adEvents(): Observable<Event> {
        return hideSeekControllersOnLiveEvents
    }

    override fun showSubtitles() {
        // -1 turns off auto-hide; init sets it back to 5000 ms.
        exoPlayerWrapper.playerView?.controllerShowTimeoutMs = -1
    }

    override fun playerAttributes(): DiscoveryMediaPlayerAttributes {
        return playbackConfig
    }

    override fun muteControl() {
        // Keeps the controller on screen when the view is touched. release turns hide-on-touch
        // back on.
        exoPlayerWrapper.playerView?.controllerHideOnTouch = false
    }

    override fun release() {
        exoPlayerWrapper.playerView?.controllerHideOnTouch = true
    }

    override fun hoverEvents(): Observable<Event> {
        return bufferingStartEvents
    }

    override fun viewLabels(): Observable<String> {
        return liveOffsetObservable
    }

    override fun zoomEvents(): Observable<Event> {
        return rwdEnableEvents
    }

    override fun swipeEvents(): Observable<Event> {
        return showControlsEvents
    }

    override fun isPlaying(): Boolean {
        // Returns false when the controller holds no player.
        return exoPlayerWrapper.exoPlayer?.isPlaying ?: false
    }

    override fun setQuality(orientation: Int) {
        val fsc: FullScreenHandler = fullscreenController()
        // Toggles fullscreen based on its current state. The mode published afterwards is read
        // again from the handler, so it reflects the toggle.
        if (fsc.isFullscreen()) {
            fsc.exitFullscreen()
        } else {
            fsc.enterFullscreen(orientation)
        }
        controllerSubject.onNext(fullscreenController().currentMode())
    }

    override fun skipBackward(seekCount: Int) {
        val currentPosition = exoPlayerWrapper.getElapsedUi()
        val jumpSize = exoPlayerWrapper.config.service.skipJumpMs * seekCount // backward reduces time
        val jumpAbsolute = currentPosition - jumpSize
        // With elapsed 15000, a step of 10000 and a seekCount of 2, the jump would be -5000 and is
        // clamped to 0. No upper bound is applied here.
        val jumpEnsureRange = Math.max(jumpAbsolute, 0L) // block negatives
        seekToPosition(jumpEnsureRange)
    }

    /**
     * Ticks while the controls are visible; each tick makes the position streams read the player.
     */
    internal fun positionObservable(): Observable<Long> = controlsVisibleTicks

    override fun contentPositionUpdates(): Observable<Long> {
        return playPositionMsObservable
    }

    override fun seekTo(position: Long) {
        // Seeks the player directly, with no SeekRequest and no emission on seekSubject.
        exoPlayerWrapper.seekPlayerTo(position)
    }

    /**
     * A stateless singleton that only logs the display mode result.
     */
    internal object HdmiModeResultHandler : (DisplayModeSwitchListener.DisplayModeResult) -> Unit {
        override fun invoke(result: DisplayModeSwitchListener.DisplayModeResult) {
            DiscoPlayerLog.debug("HDMI mode change, result $result")
        }
    }

    /**
     * Pairs the playing flag with a position. As a data class, two instances are equal only when
     * both fields match.
     */
    data class PlayPos(val isPlaying: Boolean, val playPosition: Long)
}
