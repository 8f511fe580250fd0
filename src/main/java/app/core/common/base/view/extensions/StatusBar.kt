package app.core.common.base.view.extensions

import android.app.Activity
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Colors the status bar with the color resource [colorRes]. The translucent flag is cleared and
 * system bar backgrounds are enabled, which the color needs to take effect.
 */
fun Activity.setStatusBarColor(@ColorRes colorRes: Int) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = ContextCompat.getColor(this, colorRes)
}
