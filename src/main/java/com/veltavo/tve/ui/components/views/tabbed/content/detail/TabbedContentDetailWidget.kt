/*
 * Shows one ListVideoModel as a list row, marks the row as now playing when a shared playing index
 * matches, and offers an info dialog for the item. getBindingView inflates the layout and assigns
 * binding, so it must run before bind or onAttachedToWindow touch binding. bind fills the row's
 * texts, image, lock icon and progress bar, and keeps the model so a resume can rebind it. While
 * attached, the shared IndexSelectionObserver listens to the playing-index LiveData and toggles
 * the now-playing group through its onSelected callback; detaching unsubscribes it.
 */
package com.veltavo.tve.ui.components.views.tabbed.content.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import app.databinding2.CardProgressBinding
import app.databinding2.ContentItemBinding
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenImpressionTracker
import app.analytics.events.ScreenType
import app.content.model.ListVideoModel
import app.playlist.presenter.IndexSelectionObserver
import app.component.widget.BindingFrameLayout
import app.ui.tabbed.content.adapters.LabelClickListener
import app.toolbar.bindings.VideoProgressBarModel
import app.ads.timeline.formatEpisodeDuration
import app.ads.timeline.getActivity
import app.ads.timeline.isTablet2
import app.ads.timeline.loadImage
import com.diy.watcher.R
import com.veltavo.tve.presentation.dialogs.ItemInfoDialog

/**
 * With labelOverride true, the episode reference text shows the show name instead of the season
 * and episode numbers; the lifecycle owner may be null, which turns off now-playing tracking.
 */
class TabbedContentDetailWidget(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    private val lifecycleOwner: LifecycleOwner?,
    private val playingObservers: PlayingObservers,
    private val labelOverride: Boolean = false
) : BindingFrameLayout<ListVideoModel>(
    context, null, defStyle
) {

    /**
     * Taken from playingObservers, so widgets built with the same PlayingObservers share this one
     * observer and its selectedIndex.
     */
    private val showIsPlayingObserver: IndexSelectionObserver = playingObservers.showIsPlayingObserver

    lateinit var binding: ContentItemBinding


    /**
     * Backed by the observer's selectedIndex rather than a field, so setting it on any widget that
     * shares the observer changes the value for all of them.
     */
    var listPosition: Int
        get() = showIsPlayingObserver.selectedIndex
        set(value) {
            val observer = showIsPlayingObserver
            observer.selectedIndex = value
            // Called after the index changes so the observer can react to the new position.
            observer.notifySelection()

        }

    companion object {
        /**
         * Does nothing unless the widget's activity is an AppCompatActivity; the click is tracked
         * only after the dialog is shown, with 0 passed as the position.
         */
        fun showItemInfoDialog(
            widget: TabbedContentDetailWidget,
            item: ListVideoModel
        ) {
            (widget.getActivity() as? AppCompatActivity)?.supportFragmentManager?.let { supportFragmentManager ->
                val dialog = ItemInfoDialog.newInstance(widget.context, item)

                dialog.show(
                    supportFragmentManager,
                    ItemInfoDialog.TAG
                )

                InteractionTracker().trackClick(
                    ButtonAction.INFOBUTTON.label,
                    item.id,
                    0,
                    ScreenType.EPISODELIST.path,
                    locationSuffix = item.sectionTitle,
                    personalized = item.isPersonalized
                )
            }
        }
    }

    /**
     * Null until the first bind, so a resume before any bind does nothing.
     */
    private var model: ListVideoModel? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // Rebinding also tracks another impression.
        model?.let(::bind)
    }


    override fun bind(model: ListVideoModel) {
        this.model = model
        with(binding) {

            firstText.apply {
                text = model.description
                // The description is shown only on tablets.
                visibility = if (context.isTablet2) View.VISIBLE else View.GONE
            }

            titleText.text = model.title

            cardItem.imageView.loadImage(model.image)

            // For example, a single-season show at episode 3 uses the episode format with 3,
            // season 2 with no episode number uses season 2, episode 1, and a null season gives an
            // empty string.
            thirdText.text = when {
                labelOverride -> model.showName
                else -> model.seasonNumber?.let { seasonNumber ->
                    if (model.isSingleSeasonShow)
                        context.getString(R.string.episode_reference_format, model.episodeNumber ?: 1)
                    else
                        context.getString(
                            R.string.season_episode_reference_format,
                            seasonNumber,
                            model.episodeNumber ?: 1
                        )
                }.orEmpty()
            }


            // Joins duration and rating with two spaces, then trims the trailing separator: "42m"
            // and "TV-14" give "42m  TV-14", and no rating gives "42m".
            secondText.text = buildString {
                append(model.formatEpisodeDuration(context))
                append("  ")
                model.parentalRating?.let { rating ->
                    append("$rating  ")
                }
                // Two spaces are always appended above, so this check always passes and the last
                // two characters are always removed.
                if (isNotEmpty()) {
                    delete(length - 2, length)
                }
                Unit
            }

            // The lock icon is shown only when the item is unavailable.
            logoImage.visibility = if (!model.isAvailable) View.VISIBLE else View.GONE
            posterImage.setOnClickListener(LabelClickListener(this@TabbedContentDetailWidget, model))


            // Runs on every bind, so each rebind on resume counts as another impression.
            ScreenImpressionTracker().trackVideoImpression(model)

            binding.cardItem.progressBar.bind(VideoProgressBarModel(model.progressPercent, false))
        }
    }

    /**
     * Inflates without attaching to this view, then looks up each required view in turn. missingId
     * is updated before each lookup, so a failure names the first view that is absent.
     */
    override fun getBindingView(): View {
        val inflate = LayoutInflater.from(context).inflate(R.layout.widget_tabbed_content_detail, this, false)
        // Id of the view currently looked up, reported if it is missing from the layout
        var missingId = R.id.clickableContainer
        val container = inflate.findViewById<FrameLayout>(R.id.clickableContainer)
        if (container != null) {
            missingId = R.id.description
            val description = inflate.findViewById<TextView>(R.id.description)
            if (description != null) {
                missingId = R.id.imageContainer
                val imageContainer = inflate.findViewById<View>(R.id.imageContainer)
                if (imageContainer != null) {
                    // The image container is wrapped in its own nested binding for the card's
                    // image and progress bar.
                    val progressBinding = CardProgressBinding.bind(imageContainer)
                    // These ids come from another library's R class and must still exist in this
                    // layout.
                    missingId = com.blueshift.R.id.info
                    val info = inflate.findViewById<TextView>(com.blueshift.R.id.info)
                    if (info != null) {
                        missingId = R.id.kebabIcon
                        val kebabIcon = inflate.findViewById<ImageView>(R.id.kebabIcon)
                        if (kebabIcon != null) {
                            missingId = R.id.label
                            val label = inflate.findViewById<TextView>(R.id.label)
                            if (label != null) {
                                missingId = R.id.lock_icon
                                val logoImage = inflate.findViewById<ImageView>(R.id.lock_icon)
                                if (logoImage != null) {
                                    missingId = R.id.nowPlaying
                                    val nowPlaying = inflate.findViewById<Group>(R.id.nowPlaying)
                                    if (nowPlaying != null) {
                                        missingId = R.id.now_playing_background
                                        val nowPlayingBackground = inflate.findViewById<View>(R.id.now_playing_background)
                                        if (nowPlayingBackground != null) {
                                            missingId = R.id.now_playing_text
                                            val nowPlayingText = inflate.findViewById<TextView>(R.id.now_playing_text)
                                            if (nowPlayingText != null) {
                                                missingId = com.blueshift.R.id.title
                                                val title = inflate.findViewById<TextView>(com.blueshift.R.id.title)
                                                if (title != null) {
                                                    // Throws ClassCastException if the layout root is
                                                    // not a ConstraintLayout.
                                                    val constraintLayout = inflate as ConstraintLayout

                                                    // Assigning binding here is what makes the lateinit
                                                    // property usable by bind and the lifecycle
                                                    // callbacks.
                                                    this.binding = ContentItemBinding(constraintLayout, container, description, progressBinding, info, kebabIcon, label, logoImage, nowPlaying, nowPlayingBackground, nowPlayingText, title)

                                                    return this.binding.rootLayout
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric id to its resource name so the exception message is readable.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no lifecycle owner the LiveData is not observed and onSelected is never set, so the
        // now-playing group is never toggled.
        lifecycleOwner?.let { owner ->
            with(playingObservers) {
                // Observing through the owner makes LiveData deliver updates only while the owner
                // is active.
                playingVideoItemIndex?.observe(owner, showIsPlayingObserver)
            }

            // Shows the now-playing group when this row's index is selected and hides it
            // otherwise.
            showIsPlayingObserver.onSelected = { selected ->
                with(binding) { group.visibility = if (selected) View.VISIBLE else View.GONE }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        with(playingObservers) {
            // Runs even when no owner was given, because LiveData ignores removal of an observer
            // it does not hold.
            playingVideoItemIndex?.removeObserver(showIsPlayingObserver)
        }
    }

    /**
     * By default the observer is built from the same LiveData, so a single instance passed to
     * several widgets links their selection state.
     */
    data class PlayingObservers(
        val playingVideoItemIndex: LiveData<Int>? = null,
        val showIsPlayingObserver: IndexSelectionObserver = IndexSelectionObserver(playingVideoItemIndex)
    )

}
