/*
 * Watches activity creation and, for activities that require it, restarts the app when the Luna
 * store holds nothing. Activities reporting Luna availability instead get a recursive fragment
 * lifecycle callback registered when their clientId flag is true. That same callback instance is
 * unregistered from any fragment activity when it is destroyed.
 */
package app.image.glide

import android.app.Activity
import app.core.luna.util.restartDefaults
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.luna.LunaInitializer
import app.luna.modal.BaseActivity
import app.sonic.luna.LunaStateMemoryDataSource
import timber.log.Timber

/**
 * Restarts the application when an activity that needs Luna is created while Luna is not initialized.
 */
class LunaSanityChecker(
    private val applicationRestarter: AppRestarter,
    private val lunaStateMemoryDataSource: LunaStateMemoryDataSource
) : ActivityLifecycleBase() {

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {}

    fun checkLunaInitialized() {
        // Initialization is judged only by whether the store currently holds a non-null value.
        val isLunaInitialized = lunaStateMemoryDataSource.lunaStore.get() != null
        logger().d("is luna initialized? $isLunaInitialized")
        if (!isLunaInitialized) {
            logger().d("restarting...")
            applicationRestarter.restartDefaults()
        }
    }

    /**
     * Timber.tag applies the tag only to the next log call, so this is called again before each
     * log line.
     */
    fun logger(): Timber.Tree = timber.log.Timber.tag("LunaSanityCheck")

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logger().d("onActivityCreated[${activity.hashCode()}]")
        logger().d("\t${activity::class.simpleName} is LunaSDK.InitializerActivity? ${activity is LunaInitializer.LunaAvailability}")
        // Activities that do not extend BaseActivity are never checked.
        if (activity !is BaseActivity) {
            return
        }
        // Availability activities are handled first, so requiresLunaInit is never consulted for
        // them.
        if (activity is LunaInitializer.LunaAvailability) {
            val parcelable = activity.clientId
            logger().d("isLunaInitializedInFragment=$parcelable")
            if (parcelable) {
                val supportFragmentManager = activity.supportFragmentManager
                // Passing true also covers fragments nested in child fragment managers.
                supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
            }
        } else if (activity.requiresLunaInit) {
            checkLunaInitialized()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        logger().d("onActivityDestroyed[${activity.hashCode()}]")
        // Only fragment activities have a support fragment manager to unregister from.
        if (activity !is FragmentActivity) {
            return
        }
        activity.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }
}
