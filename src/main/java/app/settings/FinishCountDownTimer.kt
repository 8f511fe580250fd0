/*
 * Wraps Android's CountDownTimer so that finishFunc runs once when the timer expires and every
 * tick is ignored.
 */
package app.settings

import android.os.CountDownTimer

class FinishCountDownTimer(
    private val finishFunc: () -> Unit,
    millisUntilFinished: Long, countDownInterval: Long, millisInFuture: Long
) : CountDownTimer(countDownInterval, millisInFuture) {

    override fun onTick(p0: Long) {
        // do nothing
    }

    override fun onFinish() {
        finishFunc()
    }
}
