package app.core.luna.util

import app.image.glide.AppRestarter

/**
 * Restarts the app with no extras, as restart() does when called without a bundle.
 */
fun AppRestarter.restartDefaults() = restart()
