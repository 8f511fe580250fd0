/*
 * Fills a show hero banner from a HeroContentItemModel: resume text, a duration/rating/date line,
 * a progress bar, a title or logo, a description, a secondary title, artwork, and the watch and My
 * List buttons. `bind` drives the helper setters, which all write through `binding`, so
 * `getBindingView` must run before any of them. `bindImage` is a second path: it fills the same
 * layout from a plain Image and hides the action controls. The first `bind` call on each instance
 * reports a screen impression. A watch click passes through PlaybackGate before it dispatches and
 * tracks.
 */
package app.tve.widget.herocarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.ads.timeline.setFavoriteContent as bindMyListButton
import app.ads.timeline.dispatchWithDefaults
import app.ads.timeline.firstContentRatingCode
import app.ads.timeline.getViewDrawable
import app.ads.timeline.isNotNull
import app.ads.timeline.isNotNullOrEmpty
import app.ads.timeline.isPersonalizedAiRail
import app.ads.timeline.isSingleSeason
import app.ads.timeline.isTablet2
import app.ads.timeline.loadImage
import app.ads.timeline.setImageWithTransform
import app.analytics.events.InteractionTracker
import app.analytics.events.PlaybackGate
import app.analytics.events.ScreenImpressionTracker
import app.analytics.events.ScreenType
import app.article.model.ContentKind
import app.article.model.Image
import app.article.model.RouteResult
import app.article.model.StatusBadge
import app.collection.component.ComponentRenderer
import app.component.widget.BindingFrameLayout
import app.content.model.HeroContentItemModel
import app.databinding2.ContentHeroContainerBinding
import app.hero.carousel.StandardHeroTemplate
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.enums.AccessType
import com.diy.watcher.R
import java.util.concurrent.TimeUnit

class ShowHeroView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val clickListener: ComponentRenderer.ComponentListener,
    private val contentHeroComponent: StandardHeroTemplate,
    val lifecycleOwner: LifecycleOwner
) : BindingFrameLayout<HeroContentItemModel>(context, null, defStyleAttr) {

    /**
     * Assigned only in getBindingView. Any setter called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContentHeroContainerBinding
    /**
     * Set once and never cleared, so a later bind with a different model on the same instance
     * reports no new impression.
     */
    private var impressionSent = false

    override fun getBindingView(): View {
        // Inflated with attachToParent false. The root is returned for the base class to place.
        binding = ContentHeroContainerBinding.inflate(LayoutInflater.from(context), this, false)
        return binding.root
    }

    override fun bind(model: HeroContentItemModel) {

        val show = model.show

        // The resume-only texts and progress are written only for resumable items. For other
        // items, setEpisodeVisibility hides these rows rather than clearing them.
        if (model.resumable) {
            // If playback is null, the let yields null, so the text is cleared.
            binding.showLastSeasonEpisode.text =
                    model.playback?.let { video ->
                        if (show.isSingleSeason) {
                            // A single-season show with more than one episode gets the numbered
                            // format. For example, 8 episodes and episode 3 named "Pilot" give
                            // format(3, "Pilot"). With one episode or an unknown count, only the
                            // video name is shown. A missing episode number defaults to 1.
                            if (isNotNull(show.episodeCount) && show.episodeCount!! > 1)
                                context.getString(
                                    R.string.special_show_hero_episode_format,
                                    video.episodeNumber ?: 1,
                                    video.name ?: "")
                            else
                                video.name ?: ""
                        } else
                            context.getString(
                                R.string.show_hero_format,
                                video.seasonNumber,
                                video.episodeNumber ?: 1,
                                video.name ?: "")
                    }

            binding.showDetailsDurationParentalRatingAirDate.text =
                context.getString(
                    R.string.show_hero_duration_parental_rating_air_date_format,
                    model.playback?.videoDuration?.toInt()?.let {
                        // The duration is in milliseconds and is truncated to whole minutes. For
                        // example, 2,700,000 ms gives 45, which uses the minutes format. 5,400,000
                        // ms gives 90, which uses the hours-and-minutes format with 1 and 30. A
                        // missing duration gives an empty part.
                        val mins = TimeUnit.MILLISECONDS
                            .toMinutes(it.toLong())
                            .toInt()
                        if (mins < 60) {
                            context.getString(R.string.season_episode_min, mins)
                        } else {
                            context.getString(
                                R.string.season_episode_hr_min, mins / 60,
                                mins % 60
                            )
                        }
                    } ?: "",
                    model.playback?.firstContentRatingCode() ?: "",
                    model.formattedDate ?: "")

            binding.showDetailsDurationParentalRatingAirDate.visibility =
                if(binding.showDetailsDurationParentalRatingAirDate.text.isNotEmpty()) View.VISIBLE else View.GONE

            model.run {
                // A resumePosition of -1 means no progress. INVISIBLE keeps the bar's layout
                // space. Any other value, including 0, shows the bar.
                binding.activeVideoProgressBar.visibility =
                    when (resumePosition) {
                        -1 -> View.INVISIBLE
                        else -> View.VISIBLE
                    }
                // Progress is written only while the bar is shown.
                if (binding.activeVideoProgressBar.visibility == View.VISIBLE) {
                    binding.activeVideoProgressBar.progress = resumePosition
                }
            }
        }

        // Runs for every model, so the resume rows end up shown exactly when the item is
        // resumable.
        setEpisodeVisibility(model.resumable)
        // The model's imageUrl is passed as the title logo, so a present URL swaps the text title
        // for an image.
        setTitle(show.name, model.imageUrl)
        setDescription(model.url)

        // Shown only when the secondary title is non-null and non-empty. Otherwise it is removed
        // from layout.
        if (model.playback?.secondaryTitle.isNotNullOrEmpty()) {
            binding.secondaryTitle.run {
                text = model.playback?.secondaryTitle
                visibility = View.VISIBLE
            }
        } else {
            binding.secondaryTitle.visibility = View.GONE
        }

        setShowImage(model)
        setWatchButton(model)
        setMyListButton(model)

        // The hero impression is reported only once per view.
        if (!impressionSent) {
            impressionSent = true
            // targetScreen is the route URL only when the route is a ValidRoute, otherwise an
            // empty string. personalized is true only when the first template item's parent
            // subtitle passes isPersonalizedAiRail. access is LOCKED only when playbackAllowed is
            // explicitly false, so a missing playback counts as ACCESSIBLE.
            ScreenImpressionTracker().trackInteraction(
                contentId = show.id,
                locationContainer = ScreenType.SHOWHERO.path,
                targetText = show.name.orEmpty(),
                targetScreen = model.playback?.route.takeIf { it is RouteResult.ValidRoute }
                    ?.run { (this as? RouteResult.ValidRoute)?.url }.orEmpty(),
                railType = InteractionBasePayload.RailType.STATIC_HERO,
                location = contentHeroComponent.templateItems.firstOrNull()?.label,
                personalized = contentHeroComponent.templateItems.firstOrNull()?.parent?.sectionSubtitle?.isPersonalizedAiRail() == true,
                access =
                if (model.playback?.playbackAllowed == false) AccessType.LOCKED else AccessType.ACCESSIBLE,
                network = show.primaryChannel?.name,
                collectionId = contentHeroComponent.collectionId
            )
        }
    }

    /**
     * Skipped when the button is GONE, as bindImage leaves it. bind never makes it visible again.
     * ctaLabel is used as a string resource id. Each bind installs a new listener that captures
     * the current model. The leading icon is the play action only when playbackAllowed is true,
     * and the lock otherwise, including when playback is null.
     */
    private fun setWatchButton(model: HeroContentItemModel) {
        with(binding.watchNowButton) {
            if (visibility != View.GONE) {
                text = context.getString(model.ctaLabel)
                setOnClickListener(WatchClickListener(this, this@ShowHeroView, model))
                setCompoundDrawablesWithIntrinsicBounds(
                    getViewDrawable(
                        this@ShowHeroView,
                        if (model.playback?.playbackAllowed == true) R.drawable.ic_carousel_action else R.drawable.ic_lock_black
                    ), null, null, null
                )
            }
        }
    }

    /**
     * Bound only while the button is VISIBLE. A null isFavorite is treated as not favorited.
     */
    private fun setMyListButton(model: HeroContentItemModel) {
        with(binding) {
            if (myListButton.visibility == View.VISIBLE) {
                myListButton.bindMyListButton(model.show.id, model.show.isFavorite ?: false,
                    ContentKind.ShowsKind)
            }
        }
    }

    /**
     * Tablets show artworkUrl and phones show coverArtworkUrl. The network icon loads logoUrl on
     * both.
     */
    private fun setShowImage(model: HeroContentItemModel) {
        binding.run {
            networkIcon.loadImage(model.logoUrl)
            if (isTablet2(context)) {
                showDetailsImageHero.setImageWithTransform(model.artworkUrl)
            } else {
                showDetailsImageHero.setImageWithTransform(model.coverArtworkUrl)
            }
        }
    }

    /**
     * The logo image is shown whenever logoUrl is non-null. The text title is shown whenever
     * logoUrl is null or empty. The text is always written, so switching between the two needs no
     * rebind.
     */
    fun setTitle(title: String?, logoUrl: String?) {
        with(binding) {
            logoUrl?.run {
                showDetailsTitleImage.loadImage(
                    logoUrl,
                )
            }
            showDetailsTitle.text = title ?: ""
            showDetailsTitleImage.visibility =
                if (isNotNull(logoUrl))
                    View.VISIBLE
                else
                    View.GONE

            showDetailsTitle.visibility =
                if (logoUrl.isNullOrEmpty())
                    View.VISIBLE
                else
                    View.GONE
        }
    }

    /**
     * Passes a null logo so the text title is shown. Hides the watch button, My List, network
     * icon, progress and resume rows. Because the watch and My List setters only act on visible
     * buttons, a later bind leaves them hidden.
     */
    fun bindImage(image: Image) {
        with(binding) {
            showDetailsImageHero.setImageWithTransform(image.src ?: "")
            setTitle(image.title ?: "", null)
            setDescription(image.description)
            setEpisodeVisibility(false)
            watchNowButton.visibility = View.GONE
            myListButton.visibility = View.GONE
            networkIcon.visibility = View.GONE
            activeVideoProgressBar.visibility = View.GONE

            // On tablets the guideline starts at the show-page top margin plus the grid_60
            // dimension, both in pixels.
            if (isTablet2(context)) {
                guideline.setGuidelineBegin(
                    resources.run {
                        getDimensionPixelSize(R.dimen.show_page_details_guideline_top_margin)
                            .plus(getDimensionPixelSize(R.dimen.grid_60))
                    }
                )
            }
        }
    }

    /**
     * Hidden for null or empty text. Text, styles and line-count observation are applied only when
     * shown.
     */
    fun setDescription(description: String?) {
        with(binding.showDetailsDescription) {
            isVisible = description.isNullOrEmpty().not()
            if (isVisible) {
                setExpandableText(description ?: "")
                setDescriptionTextStyle(R.style.ShowDetailsExpandableTextView)
                setExpandOptionTextStyle(R.style.ShowDetailsExpandableTextView)
                observeLineCount()
            }
        }
    }

    /**
     * Both resume rows always share one visibility, VISIBLE or GONE, so they collapse together.
     */
    fun setEpisodeVisibility(isResumable: Boolean) {
        with(binding) {
            showLastSeasonEpisode.run {
                visibility = if (isResumable) View.VISIBLE else View.GONE
            }
            showDetailsDurationParentalRatingAirDate.run {
                visibility = if (isResumable) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Nested rather than inner, so it reaches the view's private listener and template through the
     * heroView reference.
     */
    class WatchClickListener(
        private val button: Button,
        private val heroView: ShowHeroView,
        private val model: HeroContentItemModel
    ) : View.OnClickListener {
        /**
         * PlaybackGate decides whether the callback runs. Nothing is dispatched or tracked unless
         * it does.
         */
        override fun onClick(view: View) {
            PlaybackGate.showIfEligible(
                button.context,
                model,
                heroView.lifecycleOwner
            ) {
                // Dispatches the first template item, which throws if templateItems is empty. The
                // payload is the playback when present, otherwise the whole model.
                heroView.clickListener.dispatchWithDefaults(
                    heroView.contentHeroComponent.templateItems.first(),
                    model.playback ?: model
                )
                // Playback start is recorded only when the model has playback. It always uses the
                // locked badge and the playback's live flag.
                model.playback?.let {
                    InteractionTracker()
                        .startCollectionPlayback(
                            it.id.toString(),
                            it.isLive,
                            StatusBadge.LockedBadge
                        )
                }
                // The button label is reported as contentId, element and link text.
                InteractionTracker().trackClick(
                    contentId = button.text.toString(),
                    locationPosition = 0,
                    element = button.text.toString(),
                    locationContainer = ScreenType.SHOWHERO.path,
                    screenPath = model.playback?.route?.takeIf { it is RouteResult.ValidRoute }
                        ?.run { (this as? RouteResult.ValidRoute)?.url }.orEmpty(),
                    railType = InteractionBasePayload.RailType.STATIC_HERO,
                    collectionId = heroView.contentHeroComponent.componentItems.firstOrNull()?.id,
                    linkText = button.text.toString()
                )
            }
        }
    }

    companion object
}
