/*
 * Drives a playlist player. loadModel appends only the media items the player does not yet hold
 * and then publishes the position. start wires two Rx subscriptions: one republishes the position
 * and requests the next page after Stopped events, and the other starts auto-play on up-next
 * clicks. stop clears those subscriptions so that start can subscribe again. Position is exposed
 * as LiveData, and pagination runs through a callback that the host sets.
 */
package app.playlist.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo as addToComposite
import app.ads.timeline.startAutoPlay
import app.content.model.PlaylistModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import app.media.core.player.api.AutoPlayTrigger
import app.media.core.player.api.PlayerEvent
import app.media.core.player.api.PlayerObservables
import app.media.core.player.api.PlaylistController
import app.media.core.player.api.LegacyStartedBy as StartedBy
import java.util.concurrent.TimeUnit

/**
 * V must both expose player observables and accept playlist commands; the presenter owns its
 * subscriptions but does not own the player.
 */
class PlaybackPresenter<V>(private val playList: V) : Presenter
        where V : PlayerObservables, V : PlaylistController {

    private val disposables = CompositeDisposable()
    private val positionSource = MutableLiveData<Int>()
    // Defaults to an empty lambda, so PAGE emissions that arrive before setPaginationCallback do
    // nothing.
    private var paginationCallback: () -> Unit = { }

    override fun setPaginationCallback(callback: () -> Unit) {
        paginationCallback = callback
    }

    override val position: LiveData<Int> get() = positionSource

    override fun loadModel(model: PlaylistModel) {
        // Only the tail beyond what the player already holds is added. With 10 items loaded and a
        // model of 15, start is 10 and items 10 through 14 are passed. A model no larger than the
        // playlist adds nothing.
        if (playList.playlistSize < model.mediaItems.size) {
            val start = playList.playlistSize
            model.mediaItems
                    .subList(start, model.mediaItems.size)
                    .also { list ->
                        val shouldPlay = playList.playlistSize == 0
                        val selection = model.initialSelection

                        playList.setPlaylist(list, -1)
                        if (shouldPlay) {
                            // On such a first load, initialSelection must match some item's
                            // mediaId, because first throws NoSuchElementException when none does.
                            playList.playItem(
                                    list.first { item -> item.mediaId == selection },
                                    StartedBy.USER)
                        }
                    }
        }

        // Runs on every call, including calls that appended nothing.
        positionSource.value = playList.playlistPosition
    }

    override fun start() {

        // Stopped events move from the io scheduler to the main thread, where LiveData values may
        // be set, and throttleFirst lets through at most one event every five seconds. Each
        // surviving event first republishes the position in TEXT mode. It then requests a page in
        // PAGE mode only when the position is the last index, for example position 9 in a playlist
        // of size 10.
        playList.playerStateObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(PlaybackStateFilter)
                .throttleFirst(5, TimeUnit.SECONDS)
                .doOnNext(
                        PaginationObserver(
                                TEXT,
                                this
                        )
                )
                .filter { playList.playlistPosition == playList.playlistSize - 1 }
                .subscribe(
                        PaginationObserver(
                                PAGE,
                                this
                        )
                )
                .addToComposite(disposables)

        // Each up-next click starts auto-play with the END_CARD trigger, on the main thread.
        playList.upNextClickedObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    playList.startAutoPlay(trigger = AutoPlayTrigger.END_CARD)
                }
                .addToComposite(disposables)

    }

    override fun stop() {
        // clear disposes the current subscriptions but keeps the composite usable, so a later
        // start can add new ones.
        disposables.clear()
    }

    // Restricts the position and pagination chain to Stopped events.
    private object PlaybackStateFilter : Predicate<PlayerEvent> {
        override fun test(event: PlayerEvent): Boolean {
            return event is PlayerEvent.Stopped
        }
    }

    // Mode TEXT publishes the current position, mode PAGE requests the next page
    private class PaginationObserver<V>(
            private val mode: Int,
            private val presenter: PlaybackPresenter<V>) : Consumer<PlayerEvent>
            where V : PlayerObservables, V : PlaylistController {

        /**
         * Reads the presenter's private state directly, which a nested class is allowed to do;
         * start constructs this class only with TEXT or PAGE.
         */
        override fun accept(event: PlayerEvent) {
            when (mode) {
                TEXT -> {
                    presenter.positionSource.value = presenter.playList.playlistPosition
                }
                PAGE -> {
                    presenter.paginationCallback.invoke()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    // Mode codes selecting which branch a PaginationObserver runs.
    companion object {
        private const val TEXT = 0
        private const val PAGE = 1
    }
}
