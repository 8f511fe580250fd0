/*
 * Runs finishFunc after millis through a timer that ticks every 200 ms.
 */
package app.settings

class TimerDelayedAction(): DelayedAction() {
    override fun schedule(millis: Long, finishFunc: () -> Unit) {
        FinishCountDownTimer(finishFunc, millis, millis, 200).start()
    }
}
