/*
 * Adds one inflated channel-icon layout to the onboarding grid for each Image in the observed list
 * and loads each image from its src. It also times the screen for analytics. The content load time
 * is taken as the start timestamp and paint timing begins before the icons are added. The paint
 * time is read afterwards and sent with the start time as a screen-view event.
 */
package app.tve.account

import android.view.LayoutInflater
import android.widget.ImageView
import com.veltavo.tve.presentation.fragments.OnboardingFragment
import com.diy.watcher.R
import app.ads.timeline.loadImage
import app.analytics.events.BrowseScreenTracker
import app.article.model.Image
import androidx.lifecycle.Observer

class OnboardingIconsObserver(private val fragment: OnboardingFragment) : Observer<Any> {

    override fun onChanged(value: Any) {
        with(fragment) {
            val iconsList = value as List<Image>
            with(fragment) {
                // These timing steps must run before the loop so that the inflating and adding of
                // icons falls inside the measured paint time.
                screenStartTimestamp = screenLoadTimer.contentLoadTime
                screenLoadTimer.setScreenPaintStartTimestamp()
            }
            iconsList.forEach { icon ->
                val channelIconLayout = LayoutInflater.from(requireContext()).inflate(R.layout.onboarding_channel_icons, binding!!.grid, false)
                val channelIconImageView: ImageView? = channelIconLayout.findViewById(R.id.image_channel_icon)
                // An image with a null src is loaded with an empty string.
                channelIconImageView?.loadImage(icon.src ?: "")
                binding!!.grid.addView(channelIconLayout)
            }
            with(fragment) {
                // The paint time is read only after every icon has been added to the grid.
                val screenPaintTime = screenLoadTimer.screenPaintTime
                val screenLoadEvent = BrowseScreenTracker()
                screenLoadEvent.trackScreenView(screenStartTimestamp, screenPaintTime)
            }
        }
    }
}
