/*
 * Function object that returns the build-time mobileFormFactor flag from BuildConfig.
 */
package app.device.info

import app.BuildConfig

object MobileFormFactor : () -> Boolean {
    override fun invoke(): Boolean {
        return BuildConfig.mobileFormFactor
    }
}
