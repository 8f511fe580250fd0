package app.cast.tracks

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * [SchedulerProvider] backed by the Android main thread scheduler.
 */
class MainThreadSchedulerProvider : SchedulerProvider {
    /**
     * Delegates to AndroidSchedulers.mainThread(), which runs work on the main Looper.
     */
    override fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
