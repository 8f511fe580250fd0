/*
 * One-shot 160 ms countdown that ignores ticks and, when finished, turns on the fragment's
 * swipe-refresh indicator; a missing view or layout skips this silently.
 */
package app.pageloader

import android.os.CountDownTimer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ViewIds
import com.veltavo.luna.mobile.presentation.LunaPageLoaderFragment

internal class SwipeRefreshDelayTimer(private val fragment: LunaPageLoaderFragment) : CountDownTimer(160L, 160L) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        fragment.view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)?.run {
            isRefreshing = true
        }
    }
}
