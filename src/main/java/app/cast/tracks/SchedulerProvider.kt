/*
 * Supplies the main-thread scheduler through an interface that other implementations can fill.
 */
package app.cast.tracks

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun mainThread(): Scheduler
}
