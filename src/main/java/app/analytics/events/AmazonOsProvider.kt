package app.analytics.events

import app.BuildConfig
import kotlin.jvm.functions.Function0

/**
 * Exposes the build-time amazonOS flag as a function that can be injected.
 */
object AmazonOsProvider : Function0<Boolean> {
    override fun invoke(): Boolean = BuildConfig.amazonOS
}
