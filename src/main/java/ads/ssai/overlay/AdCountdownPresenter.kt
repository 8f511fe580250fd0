/*
 * Drives the ad countdown overlay: visibility changes gate a one-second ticker that writes the
 * remaining ad time to the view, derived from the player's position. Its collaborators are
 * resolved lazily from Koin: a session subject and a lifecycle bridge from the shared
 * "playerSession" scope, and toggles from the root scope. setPlayer must run before a countdown
 * ticks. A GONE visibility or clearSubscriptions cancels the ticker.
 */
package ads.ssai.overlay

import android.view.View
import io.reactivex.rxkotlin.addTo as addToComposite
import app.ads.timeline.getKoinScope
import app.ads.timeline.isNotEmpty
import app.player.SubjectHolder
import app.media.core.player.api.PositionSource
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.di3.PlayerScopes
import f.a.b0.lifecycle.LifecycleBridge
import f.a.b0.lifecycle.Toggles
import app.overlay.OverlayState
import app.format.DurationFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class AdCountdownPresenter(
    private val view: AdOverlayContract.ViewCallbacks,
    override val koinInstance: org.koin.core.Koin = KoinHolder.koin!!
) : AdOverlayContract, KoinComponentProvider {

    /**
     * Written by onVisibilityChanged and read by the ticker on the main thread, so text updates
     * are skipped while the overlay is hidden.
     */
    private var isViewVisible: Boolean = false

    /**
     * Set by setPlayer; a ticker that fires before then throws, because the property is lateinit.
     */
    private lateinit var player: PositionSource

    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * SYNCHRONIZED lazies resolve each dependency once, on first use, even when several threads
     * race.
     */
    private val _sessionSubject = lazy<Any>(
        LazyThreadSafetyMode.SYNCHRONIZED,
        SessionSubjectFactory(getKoinScope(this).getOrCreateScope("playerSession", PlayerScopes.playerScope), org.koin.core.qualifier.TypeQualifier(OverlayState.Hidden::class))
    )
    private val _adTracker = lazy<Any>(
        LazyThreadSafetyMode.SYNCHRONIZED,
        AdTrackerFactory(getKoinScope(this).rootScope, null, null)
    )
    private val _adEventInteractor = lazy<Any>(
        LazyThreadSafetyMode.SYNCHRONIZED,
        AdEventInteractorFactory(getKoinScope(this).getOrCreateScope("playerSession", PlayerScopes.playerScope))
    )

    override fun clearSubscriptions() {
        disposables.clear()
    }

    override fun registerAdListener() {
        (_adEventInteractor.value as LifecycleBridge).addObserver(view as androidx.lifecycle.LifecycleObserver)
    }

    override fun requestPlayback() {
        @Suppress("UNCHECKED_CAST")
        (_sessionSubject.value as SubjectHolder<Any?>).subject.onNext(OverlayState.Hidden)
    }

    override fun onVisibilityChanged(visibility: Int) {
        view.updateVisibility(visibility)
        // INVISIBLE keeps the ticker running but stops text updates; only GONE also cancels it.
        // Any other value leaves the flag unchanged.
        when (visibility) {
            View.INVISIBLE -> isViewVisible = false
            View.GONE -> {
                isViewVisible = false
                disposables.clear()
            }
            View.VISIBLE -> isViewVisible = true
        }
    }

    /**
     * Each CountdownEvent replaces any earlier ticker with its own one-second ticker; startWith
     * fires at once so text shows without waiting a second.
     */
    override fun onCountdownEvent(event: AdCountdownEvent) {
        when (event) {
            is AdCountdownEvent.TextEvent ->
                view.setLearnMoreTextVisibility(event.value.isNotEmpty())
            is AdCountdownEvent.CountdownEvent -> {
                disposables.clear()
                io.reactivex.Observable.interval(1L, TimeUnit.SECONDS)
                    .startWith(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (isViewVisible) {
                            view.setCountDownText(
                                DurationFormatter.formatDuration(abs(event.adEndTimeMs - player.getPositionMs2(false)).toLong())
                            )
                        }
                    }
                    .addToComposite(disposables)
            }
        }
    }

    override fun setPlayer(player: PositionSource) {
        this.player = player
    }

    override fun onStop() {
        // Resolves the injected toggles before reading the flag.
        _adTracker.value
        if (Toggles.enabled) {
            disposables.clear()
        }
    }

    override fun getKoin(): org.koin.core.Koin = getKoinScope(this)
}
