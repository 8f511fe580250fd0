/*
 * Fills a detail row from a ListItem: headline, season and episode overline, duration and rating
 * underline, tablet-only description, play or lock icon, image and a kebab button that opens an
 * info dialog. bind hands the model to one private setter per view, and each setter writes its
 * text and hides the view when there is nothing to show. Video-only fields come from a safe cast
 * to ListVideoModel, so plain items have those rows cleared.
 */
package app.tve.widget.highlight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ads.timeline.formatEpisodeDuration
import app.ads.timeline.formatSeasonEpisode
import app.ads.timeline.getActivity
import app.ads.timeline.isTablet2
import app.ads.timeline.loadImage
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenImpressionTracker
import app.analytics.events.ScreenType
import app.content.model.ListItem
import app.content.model.ListVideoModel
import app.databinding2.DetailListWidgetBinding
import com.veltavo.tve.presentation.dialogs.ItemInfoDialog
import com.diy.watcher.R

abstract class DetailListWidget @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0
) : BaseHighlightWidget(context, attributeSet, defStyleAttr) {

    /**
     * Assigned only in getBindingView; bind and every setter read it, so calling them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailListWidgetBinding

    /**
     * Runs on every bind, so each view's text and visibility is rewritten and the kebab listener
     * is replaced for the new model.
     */
    override fun bind(model: ListItem) {
        setHeadLine(model.title)

        // Null when the item is not a video; the video setters below accept that.
        val videoModel = model as? ListVideoModel

        setHeadLine(model.title ?: "")

        setEpisodeName(model.title)

        setFallbackText(videoModel?.isFallbackItem)
        setOverLine(videoModel)
        setUnderline(videoModel)
        setPlayIcon(videoModel)

        setDescription(model.description)

        binding.imageContainer.image.loadImage(model.image)
        binding.kebabIcon.setOnClickListener {
            showInfoDialog(model as? ListVideoModel)
        }
        // An impression is recorded on each bind of a video item, including a rebind of the same
        // one.
        videoModel?.let {
            ScreenImpressionTracker().trackVideoImpression(it)
        }
    }

    public override fun getBindingView(): View {
        binding = DetailListWidgetBinding.inflate(LayoutInflater.from(context), this, false)
        return binding.root
    }

    private fun setDescription(description: String) {
        with(binding.description) {
            text = description

            // shown only on tablets
            visibility =
                if (description.isEmpty().not() && context.isTablet2()) View.VISIBLE else View.GONE
        }
    }

    private fun setEpisodeName(description: String?) {
        with(binding.episodeTitle) {
            text = description
            // Always hidden, whatever text was set.
            visibility = View.GONE
        }
    }

    private fun setFallbackText(isFallBack: Boolean?) {
        with(binding.fallbackText) {
            text = context.resources.getString(R.string.live_fallback_text)

            // Null counts as false, so non-video items hide the fallback text.
            visibility = if (isFallBack == true) View.VISIBLE else View.GONE
        }
    }

    private fun setHeadLine(headLine: String) {
        with(binding.headline) {
            text = headLine

            visibility = if (headLine.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun setIconDrawable(@DrawableRes resId: Int) {
        binding.playIcon.visibility = View.VISIBLE
        binding.playIcon.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    private fun setOverLine(videoModel: ListVideoModel?) {
        with(binding.overline) {
            val formattedEpisodeDetails = videoModel?.formatSeasonEpisode(context)
            text = formattedEpisodeDetails ?: ""

            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun setPlayIcon(videoModel: ListVideoModel?) {
        videoModel?.let {
            when {
                // Items without a route get the lock icon if unavailable and the play icon
                // otherwise; items with a route hide it. A null model leaves the icon as it was.
                !it.isAvailable && it.hasNoRoute -> {
                    setIconDrawable(R.drawable.ic_locked_in_circle)
                }

                it.hasNoRoute -> {
                    setIconDrawable(R.drawable.ic_play_in_circle)
                }

                else -> {
                    binding.playIcon.visibility = View.GONE
                }
            }
        }
    }

    private fun setUnderline(videoModel: ListVideoModel?) {
        with(binding.underline) {
            val formattedDuration = StringBuilder()

            // Two spaces follow each part, so the builder is never empty here. With duration text
            // "45m" and rating "12", it reads "45m  12  " before trimming and "45m  12" after.
            formattedDuration.append(videoModel.formatEpisodeDuration(context))
            formattedDuration.append("  ")

            videoModel?.parentalRating?.let {
                formattedDuration.append("$it  ")
            }

            // drop the trailing separator
            if (formattedDuration.isNotEmpty())
                // With empty duration text and no rating, nothing is left and the view below is
                // hidden.
                formattedDuration.delete(formattedDuration.length - 2, formattedDuration.length)

            text = formattedDuration
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun showInfoDialog(video: ListVideoModel?) {
        val activity = getActivity() as? AppCompatActivity
        val fragmentManager = activity?.supportFragmentManager
        // The dialog needs an AppCompatActivity's fragment manager. If the context does not
        // resolve to one, or the item is not a video, neither the dialog nor the click tracking
        // happens.
        if (fragmentManager != null && video != null) {
            ItemInfoDialog.newInstance(context, video).show(fragmentManager, ItemInfoDialog.TAG)
            // Logged as an info-button click on the episode list screen at position 0.
            InteractionTracker().trackClick(
                ButtonAction.INFOBUTTON.label,
                video.id,
                0,
                ScreenType.EPISODELIST.path,
                contentType = video.videoType
            )
        }
    }

}
