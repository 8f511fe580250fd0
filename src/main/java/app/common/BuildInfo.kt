package app.common

import android.os.Build

/**
 * Facts about the device build that remote config matches its device lists against.
 */
class BuildInfo {
    fun getDeviceModel(): String = Build.MODEL
}
