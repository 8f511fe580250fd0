package app.tve.widget.herocarousel2

import android.animation.Animator
import android.view.Gravity
import android.view.animation.Interpolator
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import com.diy.watcher.R
import kotlin.math.abs

/**
 * Describes the appearance of the indicators.
 * Do not create this object directly.
 */
class IndicatorConfig {
    /** The view size. */
    @JvmField
    @Px
    var width: Int = -1

    @JvmField
    @Px
    var height: Int = -1

    /** The margin between two views. */
    @JvmField
    @Px
    var margin: Int = -1

    /** The background source for the unselected indicator. */
    @JvmField
    @DrawableRes
    var backgroundRes: Int = R.drawable.white_rectangle

    @JvmField
    var selectedAnimator: Animator? = null

    @JvmField
    var unselectedAnimator: Animator? = null

    /**
     * Defaults to 0, while the pixel sizes above and minSize default to -1.
     */
    @JvmField
    var indicatorSize = 0

    @JvmField
    @Px
    var minSize = -1

    /** The gravity of the indicators. */
    @JvmField
    var gravity = Gravity.CENTER

    /** A reverse interpolator for indicator animations. */
    internal inner class ReverseInterpolator : Interpolator {
        override fun getInterpolation(value: Float): Float {
            // Runs an animator backwards by mapping 0 to 1 and 1 to 0; abs keeps overshoot
            // positive, e.g. 1.2 gives 0.2 instead of -0.2.
            return abs(1.0f - value)
        }
    }

    companion object {

    }
}
