/*
 * Keeps one kind of track, audio or captions, in step between the local ExoPlayer and a cast
 * session, and exposes the available tracks, the selected track and the enabled flag as
 * BehaviorSubjects. setFullscreen starts it once: it subscribes to whichever source is active,
 * then switches sources when a cast session starts or ends. Each switch clears the other source's
 * subscriptions. Every non-empty track list goes through trackSelector, and the best match is
 * published by selectTrack and handed to the subclass's applyLocalTrack or applyCastTrack,
 * depending on mode. release clears everything so setFullscreen can start it again.
 */
package app.cast.track

import io.reactivex.rxkotlin.addTo as addToComposite
import app.ads.timeline.publishIfChanged
import app.cast.CastController as CastManager
import app.cast.model.CastTrack
import app.cast.track.Track as MediaTrack
import app.cast.track.Track.TrackType
import app.cast.track.TrackMenuController.Source
import app.logging.DiscoPlayerLog.debug
import app.logging.DiscoPlayerLog.tagFor as logTag
import app.media.core.player.api.TrackChange
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

abstract class BaseTrackManager(
    protected val type: TrackType,
    protected val castManager: CastManager,
    protected val trackSelector: TrackPreferenceSelector,
    protected val trackSelectorWrapper: TrackController,
) : TrackMenuController {

    private val tag = javaClass.simpleName

    private val commonSubscriptions = CompositeDisposable()
    private val localSubscriptions = CompositeDisposable()
    private val castSubscriptions = CompositeDisposable()

    /**
     * Passed to trackSelectorWrapper on every local read; it takes its value from the
     * setFullscreen argument.
     */
    protected var selectOnInit = false
    /**
     * Decides which apply method selectTrack calls; only the two subscribe methods change it.
     */
    private var mode = Source.LOCAL
    /**
     * Makes setFullscreen run once until release resets it.
     */
    protected var initialized = false
    /**
     * Stays null until setVisible is called, and is handed to trackSelector as it stands.
     */
    private var enabledState: Boolean? = null

    protected var languages: List<String> = listOf()
    override fun onLanguagesChanged(languages: List<String>) {
        this.languages = languages
    }

    override fun setAutoEnabled(enabled: Boolean) {
        // do nothing
    }

    override fun setVisible(visible: Boolean) {
        enabledState = visible
    }

    private val availableTracks = BehaviorSubject.create<List<MediaTrack>>()
    private val selectedTrackChanges = BehaviorSubject.create<TrackChange<MediaTrack>>()
    protected val enabledChanges = BehaviorSubject.create<TrackChange<Boolean>>()

    private fun onTracksAvailable(tracks: List<MediaTrack>) {
        debug("TrackManager - New $type tracks are available: $tracks")
        // Languages and visibility are pushed just before each choice, so changes made since the
        // last list take effect on the next one.
        trackSelector.setLanguages(languages)
        trackSelector.setEnabled(enabledState)
        val selectedTrack = trackSelector.selectBestTrack(tracks)
        debug("TrackManager - Selecting best matching $type track: $selectedTrack - enabled: ${enabledChanges.value}")
        // Keeps whatever enabled value is current, or false if none has been published yet.
        val enabled = enabledChanges.value?.value ?: false
        selectTrack(selectedTrack, enabled, false)
    }

    override val tracksSubject: BehaviorSubject<List<MediaTrack>> = availableTracks
    override val selectedTrackSubject: BehaviorSubject<TrackChange<MediaTrack>> = selectedTrackChanges
    override val selectedTrackObservable: Observable<TrackChange<MediaTrack>> = selectedTrackChanges
    override val isEnabled: BehaviorSubject<TrackChange<Boolean>> = enabledChanges

    override fun selectTrack(track: MediaTrack, enabled: Boolean, userSelected: Boolean) {
        debug("TrackManager - Selecting $track, enabled $enabled")
        // Nothing is published or applied when both the track and the enabled flag already match;
        // a missing enabled value counts as false.
        if (track == selectedTrackSubject.value?.value && enabled == (enabledChanges.value?.value == true)) {
            return
        }
        selectedTrackChanges.onNext(TrackChange(track, userSelected))
        enabledChanges.onNext(TrackChange(enabled, userSelected))
        // The choice is applied only to the source that is active now.
        when (mode) {
            Source.LOCAL -> applyLocalTrack(track, enabled)
            Source.CAST -> applyCastTrack(track, enabled)
        }
    }

    abstract fun getExoPlayerTracksObservable(): Observable<TrackGroupArray>
    abstract fun getExoPlayerSelectedTrackObservable(): Observable<TrackSelectionArray>
    abstract fun getCastTracksObservable(): Observable<List<CastTrack>>
    abstract fun getCastSelectedTrackObservable(): Observable<CastTrack>
    abstract fun applyLocalTrack(track: MediaTrack, enabled: Boolean)
    abstract fun applyCastTrack(track: MediaTrack, enabled: Boolean)

    /**
     * The receiver's track in this manager's kind; null for CastTrack.NONE. The receiver tells
     * nothing of accessibility features.
     */
    private fun CastTrack.toTrack(type: TrackType): MediaTrack? = when {
        // Returning null lets mapNotNull drop NONE from cast track lists.
        this == CastTrack.NONE -> null
        type == TrackType.AUDIO -> MediaTrack.AudioTrack(languageCode, languageName, false)
        else -> MediaTrack.CaptionTrack(languageCode, languageName, false)
    }

    private fun onCastTracksUpdated(castTracks: List<CastTrack>) {
        val availableTracks = castTracks.mapNotNull { it.toTrack(type) }
        debug("TrackManager - Cast $type tracks updated: $availableTracks")
        // Publishing here reaches onTracksAvailable through the subscription set up in
        // setFullscreen, so each cast list triggers a fresh best-track choice.
        this.availableTracks.onNext(availableTracks)
    }

    private fun onExoPlayerTracksUpdated(tracks: TrackGroupArray) {
        // The emitted array only signals a change; the tracks themselves are read from
        // trackSelectorWrapper.
        val availableTracks = trackSelectorWrapper.getTracks(type, selectOnInit)
        debug("TrackManager - ExoPlayer $type tracks updated: $availableTracks")
        this.availableTracks.onNext(availableTracks)
    }

    private fun onCastSelectedTrackUpdated(castTrack: CastTrack) {
        val track: MediaTrack? = castTrack.toTrack(type)
        // A selected NONE means the track is off, and its track value is then null.
        val enabled = castTrack != CastTrack.NONE
        debug("TrackManager - Cast selected track $type updated: $track - enabled $enabled")
        // These go through publishIfChanged rather than selectTrack, so the receiver's own changes
        // are mirrored into the subjects without being applied back to it.
        selectedTrackChanges.publishIfChanged(track)
        enabledChanges.publishIfChanged(enabled)
    }

    private fun onExoPlayerSelectedTrackUpdated(selections: TrackSelectionArray) {
        val selectedTrack = trackSelectorWrapper.getSelectedTrack(type, selections, selectOnInit)
        debug("TrackManager - ExoPlayer selected track $type updated: $selectedTrack")
        // The local path updates only the selected track; the enabled flag is left as it was.
        selectedTrackChanges.publishIfChanged(selectedTrack)
    }

    override fun setFullscreen(playedFullscreenOnce: Boolean) {
        if (initialized) return
        initialized = true
        debug("TrackManager - Initializing $type track manager")
        // Set before subscribing, because the local handlers read it.
        selectOnInit = playedFullscreenOnce

        if (castManager.isCasting()) {
            subscribeToCastPlayback()
        } else {
            subscribeToLocalPlayback()
        }
        // Empty lists are skipped, so no selection is attempted while a source reports no tracks.
        availableTracks
            .filter { it.isNotEmpty() }
            .subscribe {
                onTracksAvailable(it)
            }
            .addToComposite(commonSubscriptions)

        // Session events live in commonSubscriptions, so they outlast every switch between cast
        // and local.
        castManager.observeSessionStart()
            .subscribe {
                subscribeToCastPlayback()
            }
            .addToComposite(commonSubscriptions)

        castManager.observeSessionTerminated()
            .subscribe {
                subscribeToLocalPlayback()
            }
            .addToComposite(commonSubscriptions)
    }

    /**
     * CompositeDisposable.clear disposes the contents but leaves each composite usable, which lets
     * a later setFullscreen subscribe again.
     */
    open fun release() {
        debug("TrackManager - Releasing $type track manager")
        initialized = false
        commonSubscriptions.clear()
        localSubscriptions.clear()
        castSubscriptions.clear()
    }

    open fun subscribeToCastPlayback() {
        // Dropping the local subscriptions first keeps the ExoPlayer handlers from writing to the
        // subjects while in CAST mode.
        localSubscriptions.clear()
        mode = Source.CAST
        getCastTracksObservable()
            .subscribe(::onCastTracksUpdated, ::onError)
            .addToComposite(castSubscriptions)
        getCastSelectedTrackObservable()
            .subscribe(::onCastSelectedTrackUpdated, ::onError)
            .addToComposite(castSubscriptions)
        debug("TrackManager -  $type mode changed to CAST - subscriptions: ${castSubscriptions.size()}")
    }

    open fun subscribeToLocalPlayback() {
        // Mirrors subscribeToCastPlayback: the cast feed is dropped before the ExoPlayer feeds are
        // added.
        castSubscriptions.clear()
        mode = Source.LOCAL
        getExoPlayerTracksObservable()
            .subscribe(::onExoPlayerTracksUpdated, ::onError)
            .addToComposite(localSubscriptions)
        getExoPlayerSelectedTrackObservable()
            .subscribe(::onExoPlayerSelectedTrackUpdated, ::onError)
            .addToComposite(localSubscriptions)
        debug("TrackManager -  $type mode changed to LOCAL - subscriptions: ${localSubscriptions.size()}")
    }

    /**
     * Errors are only logged; by RxJava rules the failing stream ends, and it is not resubscribed
     * until the next source switch.
     */
    private fun onError(throwable: Throwable) {
        val tagName = logTag(tag)
        Timber.tag(tagName).e(throwable)
    }
}
