/*
 * Mirrors the media tracks of the current cast session's remote player, filtered by the subclass
 * rules, onto two BehaviorSubjects: one for the track list and one for the selected track.
 * Construction subscribes to the status handler. Metadata updates rebuild the list when the
 * filtered tracks change, status updates re-derive the selection when the active track ids change,
 * and loading events clear both. Outgoing selections go through applyLanguageSelection, which
 * selectLanguageWhenAvailable may defer until a cast event shows tracks. Every selection other
 * than NONE is remembered in lastSelectedTrack.
 */
package app.cast.tracks

import app.ads.timeline.isNotEmpty
import app.cast2.CastPlayer
import app.cast.model.CastTrack
import cast.status.CastStatusHandler
import app.cast.remote.PlayerEvent as RemotePlayerEvent
import app.cast.remote.RemotePlayerStatus
import app.cast.state.CastState
import app.cast.util.logging.CastLogger
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale

/**
 * Provides support for selecting the active track of a cast session.
 */
abstract class CastTrackController(
    private val sessionManager: SessionManager,
    private val castEventsCoordinator: CastPlayer,
    private val statusHandler: CastStatusHandler,
    private val schedulerProvider: SchedulerProvider
) {
    /**
     * Suffix of the Timber tag used by onError.
     */
    private val logTag = javaClass.simpleName

    val disposables = CompositeDisposable()

    // Last selected track other than CastTrack.NONE.
    var lastSelectedTrack: CastTrack = CastTrack.NONE

    /**
     * Snapshot that refreshTracks compares against, so the list is only rebuilt when the remote
     * tracks really differ.
     */
    private var lastFilteredTracks = listOf<MediaTrack>()
    /**
     * Compared by content with the live ids, so the selection is republished only on a real
     * change, e.g. [3] to [3, 7].
     */
    private var lastActiveTrackIds = longArrayOf()

    /**
     * Replays the latest list to new subscribers, and its current value is read back when a
     * selection is derived.
     */
    protected val tracksPublisher = BehaviorSubject.create<List<CastTrack>>()

    /**
     * Every emission also reaches onSelectedTrackChanged through the subscription made at the end
     * of init.
     */
    protected val selectedTrackPublisher = BehaviorSubject.create<CastTrack>()

    init {
        disposables.clear()

        // Publishes tracks already present in a running session before any status event arrives.
        refreshTracks()

        statusHandler.statusSubject
            .filter(::isMetadataUpdatedEvent)
            .subscribeBy(
                onError = ::onError,
                onNext = {
                    refreshTracks()
                }
            )
            .addTo(disposables)

        statusHandler.statusSubject
            .filter(::isStatusUpdatedEvent)
            .subscribeBy(
                onError = ::onError,
                onNext = {
                    CastLogger.instance.log("[CAST] Receiver status updated")

                    if (!lastActiveTrackIds.contentEquals(activeTrackIds)) {
                        CastLogger.instance.log(
                            buildString {
                                append("[CAST] Active tracks changed from [")
                                append(lastActiveTrackIds.joinToString())
                                append("] to [")
                                append(activeTrackIds.joinToString())
                                append("]")
                            }
                        )

                        // Stored before publishing, so the next status update compares against
                        // these ids.
                        lastActiveTrackIds = activeTrackIds

                        // If no list has been published yet or nothing matches, NONE is emitted.
                        selectedTrackPublisher.onNext(
                            tracksPublisher.value
                                ?.find {
                                    it.languageCode == findActiveMediaTrack()?.language
                                }
                                ?: CastTrack.NONE
                        )
                    }
                }
            )
            .addTo(disposables)

        // Equal consecutive events are dropped before filtering, so a repeated Loading event
        // clears the state only once.
        statusHandler.eventSubject
            .distinctUntilChanged()
            .filter(::isLoadingEvent)
            .subscribe(::onLoadingEvent)
            .addTo(disposables)

        selectedTrackPublisher
            .subscribe(::onSelectedTrackChanged)
            .addTo(disposables)
    }

    /**
     * Decides which remote tracks count as filtered tracks; every lookup in this class goes
     * through it.
     */
    protected abstract fun isSupportedTrack(it: MediaTrack): Boolean
    protected abstract fun toCastTrack(it: MediaTrack): CastTrack

    private fun onError(throwable: Throwable) = logTag.let { tag ->
        timber.log.Timber.tag("WelvaTro-$tag").e(throwable)
    }

    /**
     * The event itself is ignored; tracks are read live from the remote client at the moment the
     * event passes.
     */
    private fun hasFilteredTracks(it: CastState): Boolean {
        return filteredMediaTracks.isNotEmpty()
    }

    private fun isMetadataUpdatedEvent(remotePlayerStatus: RemotePlayerStatus): Boolean {
        return remotePlayerStatus is RemotePlayerStatus.MetadataUpdated
    }

    private fun isStatusUpdatedEvent(remotePlayerStatus: RemotePlayerStatus): Boolean {
        return remotePlayerStatus is RemotePlayerStatus.StatusUpdated
    }

    private fun isLoadingEvent(e: RemotePlayerEvent): Boolean {
        return e is RemotePlayerEvent.Loading
    }

    /**
     * Resetting the snapshot forces the next metadata update to rebuild the list, even if the
     * tracks are unchanged.
     */
    private fun onLoadingEvent(e: RemotePlayerEvent) {
        tracksPublisher.onNext(emptyList())

        selectedTrackPublisher.onNext(
            CastTrack.NONE
        )

        lastFilteredTracks = emptyList()
    }

    /**
     * NONE is skipped so that lastSelectedTrack keeps the last real choice across loads and
     * clears.
     */
    private fun onSelectedTrackChanged(track: CastTrack) {
        if (track == CastTrack.NONE) {
            return
        }

        lastSelectedTrack = track
    }

    /**
     * Active ids [1, 5], filtered tracks 5 (en) and 6 (fr), code fr: 1 is kept, 5 is dropped and 6
     * is added, giving [1, 6]. If zero or several filtered tracks match, only unfiltered tracks
     * stay active.
     */
    protected fun applyLanguageSelection(languageCode: String) {
        val activeTrackIds = activeTrackIds

        val opposingTracks = activeTrackIds
            .filter { activeMediaTrackId ->
                activeMediaTrackId !in (
                    filteredMediaTracks.map { mediaTrack ->
                        mediaTrack.id
                    }
                    )
            }
            .toMutableList()

        val filteredMediaTrack = filteredMediaTracks.singleOrNull { mediaTrack ->
            mediaTrack.language == languageCode
        }

        filteredMediaTrack?.let { mediaTrack ->
            opposingTracks += mediaTrack.id
        }

        // Without a session no request is sent, but the selection below is still published.
        remoteClient?.setActiveMediaTracks(opposingTracks.toLongArray())

        selectedTrackPublisher.onNext(
            tracksPublisher.value?.singleOrNull { it.languageCode == languageCode }
                ?: CastTrack.NONE
        )
    }

    /**
     * A remote client that throws IllegalStateException is treated the same as having no active
     * tracks.
     */
    private val activeTrackIds: LongArray
        get() = try {
            remoteClient?.mediaStatus?.activeTrackIds ?: longArrayOf()
        } catch (e: IllegalStateException) {
            longArrayOf()
        }

    /**
     * Re-read on every access, so it follows session changes.
     */
    protected val remoteClient: RemoteMediaClient?
        get() = sessionManager.currentCastSession?.remoteMediaClient

    /**
     * Null when none or more than one filtered track is active.
     */
    private fun findActiveMediaTrack(): MediaTrack? {
        return filteredMediaTracks.singleOrNull { mediaTrack ->
            mediaTrack.id in activeTrackIds
        }
    }

    /**
     * Recomputed from the remote client on each access and empty when there is no session, no
     * media info or an IllegalStateException.
     */
    val filteredMediaTracks: List<MediaTrack>
        get() = try {
            remoteClient
                ?.mediaInfo
                ?.mediaTracks
                ?.filter(::isSupportedTrack)
                ?: emptyList()
        } catch (e: IllegalStateException) {
            emptyList()
        }

    /**
     * The name is given in the language itself: "fr" gives "français", which is then capitalised
     * to "Français".
     */
    protected fun getLanguageDisplayName(languageCode: String): String =
        languageCode
            .let(Locale::forLanguageTag)
            .let { locale -> locale.getDisplayName(locale) }
            .lowercase(Locale.getDefault())
            .replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }

    private fun refreshTracks() {
        try {
            // Uses list equality on MediaTrack, so a list with equal tracks does not trigger a
            // rebuild.
            if (lastFilteredTracks != filteredMediaTracks) {
                updateTracks()
            }
        } catch (throwable: Throwable) {
            // Resetting the snapshot lets the next refresh try the rebuild again.
            lastFilteredTracks = emptyList()

            timber.log.Timber
                .tag("WelvaTro-")
                .w(throwable)
        }
    }

    /**
     * On the deferred path, only the first cast event that shows filtered tracks applies the
     * choice, and it does so on the main thread.
     */
    protected fun selectLanguageWhenAvailable(languageCode: String) {
        if (filteredMediaTracks.isNotEmpty()) {
            applyLanguageSelection(languageCode)
        } else {
            // Apply the selection once the first cast event arrives with tracks available.
            castEventsCoordinator.eventSubject
                .filter(::hasFilteredTracks)
                .take(1)
                .observeOn(schedulerProvider.mainThread())
                .subscribeBy(
                    onError = ::onError,
                    onNext = {
                        applyLanguageSelection(languageCode)
                    }
                )
                .addTo(disposables)
        }
    }

    fun updateTracks() {
        lastFilteredTracks = filteredMediaTracks

        // Tracks with an empty language are left out of the published list, although they still
        // count in the snapshot.
        val castTracks = filteredMediaTracks
            .filter { mediaTrack ->
                mediaTrack.language.isNotEmpty()
            }
            .map(::toCastTrack)

        // If two cast tracks share the active language, singleOrNull returns null and NONE is
        // published.
        val selectedTrack = castTracks.singleOrNull { it.languageCode == findActiveMediaTrack()?.language }

        tracksPublisher.onNext(castTracks)

        selectedTrackPublisher.onNext(
            selectedTrack ?: CastTrack.NONE
        )
    }
}
