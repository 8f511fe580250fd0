/*
 * Fades the modal toolbar as the app bar collapses, turning the vertical offset into an alpha
 * between opaque and transparent.
 */
package app.tve.account

import app.databinding2.CoordinatorBinding
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarOffsetObserver(
    private val modalHost: CoordinatorBinding
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Example: with a total scroll range of 200 and an offset of -50, alpha is 1 - 0.25 =
        // 0.75, and at -200 it reaches 0.
        modalHost.modalToolbar.root.alpha =
            1f - abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
    }
}
