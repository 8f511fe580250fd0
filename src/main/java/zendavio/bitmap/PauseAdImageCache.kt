/*
 * Keeps the pause-ad state shared with the presenter: bitmaps by URL, the current ad data and a
 * shown flag. Bitmaps are held weakly, so an entry can outlive its bitmap and readers must check
 * get() for null. loadAndCache blocks on the loader, stores the result and times the load.
 */
package zendavio.bitmap

import android.content.Context
import android.graphics.Bitmap
import ads.vast.common.SchedulerProvider
import app.ads.model.PauseAdException as AdException
import player.ad.discovery.CreativeIdHolder as PauseAdData
import f.a.player.ad.state.AdState as PauseAdCallbackEvent
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.HashMap

class PauseAdImageCache(
    private val imageLoader: BitmapLoader,
    val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT
) {
    val cache = HashMap<String, WeakReference<Bitmap>>()
    var adData: PauseAdData? = null
    var adShown = false

    fun loadAndCache(
        url: String,
        pauseAdPublisher: io.reactivex.subjects.PublishSubject<PauseAdCallbackEvent>,
        context: Context
    ): Bitmap {
        val timeBefore = System.currentTimeMillis()
        val bitmap = imageLoader.load(context, url)
        val loadFinished = System.currentTimeMillis() - timeBefore
        // save to internal cache
        cache[url] = WeakReference(bitmap)

        // time tracking
        if (loadFinished > 500) {
            // A load over 500 ms is still cached and returned; the slowness is only reported, e.g.
            // 750 ms emits an AdLoadError carrying "Time in milliseconds 750".
            pauseAdPublisher.onNext(
                PauseAdCallbackEvent.AdLoadError(
                    AdException.PauseAdLoadTimeError(
                        "Time in milliseconds $loadFinished"
                    )
                )
            )
            Timber.e("Pause ad load time in milliseconds $loadFinished")
        }
        return bitmap
    }
}
