/*
 * Drives pause-ad display from player events. On Idle it reuses a live cached bitmap for the ad
 * data's creative URL, or loads one on io with a three-second delay. It then hands the bitmap to
 * the view on the main thread and emits ad states on the player's subject. On Ended it drops the
 * pending load and resets the shared cache.
 */
package zendavio.presenter

import android.content.Context
import android.graphics.Bitmap
import app.ads.model.PauseAdException as AdException
import app.di.koin.KoinAccessor
import app.di.koin.KoinManager
import f.a.player.ad.AdEventSource
import f.a.player.ad.state.AdState as PauseAdCallbackEvent
import app.media.core.player.api.PlayerEvent
import app.media.core.player.api.PlayerObservables
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import org.koin.core.Koin
import zendavio.bitmap.PauseAdImageCache
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Class that handles the presentation of pause ads (ie showing and tracking)
 */
class PauseAdPresenter(
    private val context: Context,
    private val view: PauseAdImageView,
    override val koinInstance: Koin = KoinManager.initKoin(context)
) : KoinAccessor {

    /**
     * Koin resolves the cache from the root scope only when imageCache is first read.
     */
    private val cacheLazy = lazy(PauseAdCacheProvider(getKoin().rootScope, null, null))
    val imageCache: PauseAdImageCache by cacheLazy
    val disposables = CompositeDisposable()
    /**
     * Holds only the latest Idle subscription, the one that Ended removes.
     */
    private var bitmapLoad: Disposable? = null

    /**
     * Reacts to the changes in player state
     *
     * @param shownState new state of the player
     */
    fun handleState(player: PlayerObservables, shownState: PlayerEvent) {
        if (shownState is PlayerEvent.Idle) {
            val pauseAdPublisher = (player as AdEventSource).adStates
            val adData = imageCache.adData
            // use the cached bitmap for the same url, otherwise load it on io and deliver it
            // on the main thread after a delay of 3 seconds
            val bitmapSingle: Single<Bitmap> = if (adData != null) {
                val url = adData.creative
                var bitmap: Bitmap? = null
                // A cleared weak reference leaves bitmap null even when the key exists, so that
                // case also falls through to a fresh load.
                if (imageCache.cache.containsKey(url)) {
                    bitmap = imageCache.cache[url]?.get()
                }

                bitmap?.let {
                    Single.just(it)
                } ?: Single
                    .fromCallable {
                        // The delay applies only to fresh loads: a cache hit shows at once, while
                        // a miss waits for the load plus 3000 ms.
                        imageCache.loadAndCache(url, pauseAdPublisher, context)
                    }
                    .subscribeOn(imageCache.schedulerProvider.io())
                    .delay(
                        3000,
                        TimeUnit.MILLISECONDS,
                        imageCache.schedulerProvider.mainThread2()
                    )
            } else {
                // Reaches the error branch below, wrapped in PauseAdLoadError, without attempting
                // any load.
                Single.error(AdException.PauseAdDataError("Pause ad data is null"))
            }

            // On success, Idle is emitted only until onShownChanged(true) sets adShown; the bitmap
            // is shown either way.
            bitmapLoad = bitmapSingle.observeOn(
                AndroidSchedulers.mainThread()
            )
                .subscribe({ bitmap ->
                        if (!imageCache.adShown) {
                            (player as AdEventSource).adStates.onNext(
                                PauseAdCallbackEvent.Idle
                            )
                        }
                        view.showBitmap(bitmap)
                    }, { throwable ->
                        (player as AdEventSource).adStates.onNext(
                            PauseAdCallbackEvent.AdLoadError(AdException.PauseAdLoadError(throwable))
                        )
                        Timber.e("Pause ad error: $throwable")
                    }
                )
                .addTo(disposables)
        } else if (shownState is PlayerEvent.Ended) {
            // A load still pending would show its bitmap after the end.
            bitmapLoad?.let { disposables.remove(it) }
            // reset all cached data to the original state
            imageCache.adShown = false
            // After this, the next Idle reloads even a URL that was loaded before.
            imageCache.cache.clear()
            imageCache.adData = null
        }
    }

    fun onShownChanged(isShown: Boolean) {
        if (isShown) {
            // Only true is recorded; the flag goes back to false on Ended.
            imageCache.adShown = true
        }
    }
}
