/*
 * The default sdkVersion supplier, which returns the running platform's API level.
 */
package app.image.glide

import android.os.Build

object SdkVersionProvider : () -> Int {
    override fun invoke(): Int = Build.VERSION.SDK_INT
}
