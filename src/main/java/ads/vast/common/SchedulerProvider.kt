/*
 * Supplies RxJava schedulers for main-thread, computation and IO work through an interface whose
 * implementations define the three abstract methods. The default maps them to Android's main
 * thread and to RxJava's shared computation and io pools. io() and main() simply forward to io2()
 * and mainThread2().
 */
package ads.vast.common

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

interface SchedulerProvider {
    class DefaultSchedulerProvider : SchedulerProvider {
        override fun mainThread2(): Scheduler = AndroidSchedulers.mainThread()
        override fun computation2(): Scheduler = Schedulers.computation()
        override fun io2(): Scheduler = Schedulers.io()
    }

    fun mainThread2(): Scheduler
    fun computation2(): Scheduler
    fun io2(): Scheduler

    fun io(): Scheduler = io2()

    fun main(): Scheduler = mainThread2()

    /**
     * Holder of the shared default, for callers that read it as Defaults.provider.
     */
    object Defaults {
        val provider: SchedulerProvider
            get() = DEFAULT
    }

    companion object {
        /**
         * A single shared instance, which Defaults.provider also returns on every read.
         */
        val DEFAULT: SchedulerProvider = DefaultSchedulerProvider()
    }
}
