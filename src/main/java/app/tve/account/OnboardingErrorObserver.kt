/*
 * Handles an onboarding failure by reporting the Throwable as an internal error and then filling
 * the fragment's grid with fallback channel icons. The icon ids come from a resource array and are
 * copied into a list before the array is recycled. Each id becomes an ImageView whose margins and
 * size come from dimension resources. All the views are then added to the binding's grid.
 */
package app.tve.account

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.tve.presentation.fragments.OnboardingFragment
import com.diy.watcher.R
import app.analytics.events.ErrorEventReporter
import androidx.lifecycle.Observer

class OnboardingErrorObserver(private val fragment: OnboardingFragment) : Observer<Any> {

    override fun onChanged(value: Any) {
        val e = value as Throwable
        ErrorEventReporter().reportError(e.message.orEmpty(), ErrorPayload.ActionType.INTERNAL, "")
        // requireContext throws when the fragment is detached, so this observer must only run
        // while the fragment is attached.
        val context = fragment.requireContext()
        val channels: ArrayList<ImageView> = arrayListOf()
        val channelImages = context.resources.obtainTypedArray(R.array.onboarding_channel_icons)
        val imageIds = ArrayList<Int>()
        channelImages.let { images ->
            for (i in 0 until images.length()) {
                // An entry with no resource id is stored as -1.
                imageIds.add(images.getResourceId(i, -1))
            }
        }
        // The ids are copied out first because the typed array must not be read after it is
        // recycled.
        channelImages.recycle()
        imageIds.forEach { imageId ->
            val channelIcon = ImageView(context)
            // An icon that can't be loaded stays empty
            try {
                channelIcon.setImageResource(imageId)
            } catch (illegalArgumentException: IllegalArgumentException) {
            } catch (paintImageNotFoundExceptiond: Resources.NotFoundException) {
            }
            // Each dimension is truncated to whole pixels by toInt, so a value of 12.7 becomes 12.
            channelIcon.layoutParams = GridLayout.LayoutParams().apply {
                this.leftMargin = (context.resources.getDimension(R.dimen.onboarding_footer_margin_start_end)).toInt()
                this.rightMargin = (context.resources.getDimension(R.dimen.onboarding_footer_margin_start_end)).toInt()
                this.topMargin = (context.resources.getDimension(R.dimen.onboarding_footer_margin_top)).toInt()
                this.height = (context.resources.getDimension(R.dimen.onboarding_channel_icon_height)).toInt()
                this.width = (context.resources.getDimension(R.dimen.onboarding_channel_icon_width)).toInt()
            }
            channels.add(channelIcon)
        }
        // addView throws if a view already has a parent, so any existing parent is detached first.
        channels.forEach { channel ->
            if (channel.parent != null) {
                (channel.parent as ViewGroup).removeView(channel)
            }
            fragment.binding!!.grid.addView(channel)
        }
    }
}
