/*
 * Exposes the build-time amazonOS flag as a no-argument function that returns a Boolean.
 */
package app.analytics.events

import app.BuildConfig

object AmazonOsProvider : Function0<Boolean> {
    override fun invoke(): Boolean = BuildConfig.amazonOS
}
