/*
 * Renders one hero carousel page from a HeroModel and wires its call-to-action button.
 * getBindingView() inflates the layout and builds the binding. bind() then stores the model, picks
 * the tablet or phone image, and fills the title (as logo or text), subtitle, secondary title and
 * live badge before configuring the button. A button click passes through PlaybackGate, whose
 * callback either opens the model's URL or forwards the item and position to clickListener. Every
 * click is also reported to InteractionTracker. binding is lateinit, so getBindingView() must run
 * before bind() or onResume touch any view.
 */
package com.veltavo.tve.ui.components.views.hero

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.platform.client.BuildConfig
import app.platform.client.databinding.HeroCarouselItemBinding
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.PlaybackGate
import app.analytics.events.ScreenType
import app.content.model.HeroModel
import app.component.widget.BindingFrameLayout
import app.component.widget.ItemClickListener
import app.ads.timeline.getActivity
import app.ads.timeline.getActivityFromContext
import app.ads.timeline.isNotNull
import app.ads.timeline.isTablet2
import app.ads.timeline.loadImage
import app.ads.timeline.setImageWithTransform
import app.platform.common.android.extensions.utils.startActivitySafely
import app.luna.LunaInitializer
import app.article.model.StatusBadge
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.diy.watcher.R
import kotlin.math.roundToInt
import org.koin.core.KoinComponent
import org.koin.core.inject

class HeroCarouselItemWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BindingFrameLayout<HeroModel>(context, attrs), KoinComponent {
    /**
     * Read when the click happens, not when the listener is set, so a position assigned after
     * bind() is still the one passed to clickListener and tracking.
     */
    var position: Int = 0
    /**
     * When null, a click that does not take the CTA path does nothing beyond tracking.
     */
    internal var clickListener: ItemClickListener<HeroModel>? = null
    private val lunaSDk: LunaInitializer by inject()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // Re-applies text, padding, icon, visibility and click handler for the last bound model;
        // does nothing before the first bind().
        currentModel?.let { setCtaButton(it) }
    }
    private lateinit var binding: HeroCarouselItemBinding
    /**
     * Null until bind(); the click handler hands this (not the captured item) to PlaybackGate, so
     * the gate always sees the most recently bound model.
     */
    private var currentModel: HeroModel? = null

    /**
     * setOnClickListener replaces any previous handler, so calling this from both bind() and
     * onResume does not stack click actions.
     */
    private fun setCtaButton(item: HeroModel) {
        binding.ctaButton.apply {
            setText(item.callToAction)
            setCtaButtonPadding(item)
            setCtaButtonDrawable(item)
            isVisible = !item.hideCTAButton
            setOnClickListener {
                // Requires the hosting activity to be a LifecycleOwner, since the cast fails
                // otherwise; the open-URL versus clickListener choice happens only inside the
                // gate's callback.
                PlaybackGate.showIfEligible(context, currentModel, this@HeroCarouselItemWidget.getActivity() as LifecycleOwner) {
                    // Uses the item captured when this listener was set, so the decision follows
                    // the model bound at that time.
                    if (isCtaEnabled(item)) {
                        handleCtaIntent(item.url)
                    } else {
                        clickListener?.onItemClick(item, position)
                    }
                }

                // Sent on every click, outside the gate callback; contentType is "video" for
                // LockedBadge items and "show" otherwise, and a null title is reported as empty
                // link text.
                InteractionTracker().trackClick(
                    ButtonAction.HEROBUTTON.label,
                    item.id,
                    position,
                    ScreenType.HEROCAROUSEL.path,
                    contentType = if (item.type == StatusBadge.LockedBadge) "video" else "show",
                    screenPath = item.url,
                    linkText = item.title ?: "",
                    collectionId = item.collectionId,
                    railType = InteractionBasePayload.RailType.STATIC_HERO,
                    locationSuffix = item.sectionTitle
                )
                // Playback start is recorded with the item's id, live flag and type right after
                // the click event.
                InteractionTracker().startCollectionPlayback(item.id, item.isLive, item.type)
            }
        }
    }

    // Launches the app named by the "googlePlay" query parameter (or its store page); other links open in Chrome.
    private fun handleCtaIntent(url: String) {
        // On builds without the mobile form factor the method does nothing at all.
        if (BuildConfig.mobileFormFactor) {
            if (Uri.parse(url).queryParameterNames.isNotEmpty() && Uri.parse(url).queryParameterNames.contains("googlePlay")) {
                // A parameter with no value yields an empty package name, which then goes through
                // the same launch-or-store lookup.
                val packageName = Uri.parse(url).getQueryParameter("googlePlay") ?: ""
                // If no Activity can be resolved from the context, neither the launch nor the
                // store intent is started.
                val activity: Activity? = getActivityFromContext(context)
                val intent = activity?.packageManager?.getLaunchIntentForPackage(packageName)
                activity?.apply {
                    if (intent.isNotNull())
                    { startActivity(intent) }
                    else
                    {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)
                        )
                        startActivitySafely(Intent(intent), this)
                    }
                }
            } else {
                val activity: Activity? = getActivityFromContext(context)
                activity?.apply {
                    // The view intent is limited to the Chrome package and started in a new task;
                    // startActivitySafely handles the launch.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setPackage("com.android.chrome")
                    startActivitySafely(intent, this)
                }
            }
        }
    }

    private fun setCtaButtonDrawable(item: HeroModel) {
        binding.ctaButton.apply {
            // Only LockedBadge items get the start-side icon; passing 0 for the other sides (and
            // for other types) clears any drawable left from an earlier model.
            setCompoundDrawablesWithIntrinsicBounds(
                if (item.type == StatusBadge.LockedBadge) R.drawable.ic_carousel_action else 0,
                0,
                0,
                0
            )
        }
    }

    private fun setCtaButtonPadding(heroModel: HeroModel) {
        binding.ctaButton.apply {
            // Dimensions are converted from float pixels by rounding, e.g. 15.6 becomes 16.
            val paddingHorizontal =
                context.resources.getDimension(R.dimen.hero_padding_no_icon).roundToInt()
            val paddingLeft = context.resources.getDimension(R.dimen.hero_padding_left_icon).roundToInt()
            // Locked items use the wider icon-aware start padding; the end padding is always the
            // no-icon value and vertical padding is forced to 0.
            setPadding(
                if (heroModel.type == StatusBadge.LockedBadge) paddingLeft else paddingHorizontal,
                0,
                paddingHorizontal,
                0
            )
        }
    }

    private fun setSecondaryTitle(
        item: HeroModel
    ) = binding.secondaryTitle.apply {
        text = item.secondaryTitle
        // Hidden whenever the text ends up empty, which includes a null secondaryTitle.
        isVisible = text.isNotEmpty()
    }

    public override fun bind(
        model: HeroModel
    ) {
        currentModel = model
        // Tablets get tabletImage and every other device gets image.
        if (context.isTablet2())
            binding.image.setImageWithTransform(model.tabletImage)
        else
            binding.image.setImageWithTransform(model.image)
        setSecondaryTitle(model)

        binding.subtitle.text = model.subtitle
        // Runs after currentModel is set, so the click handler and later onResume calls see this
        // model.
        setCtaButton(item = model)
        binding.liveBadge.isVisible = model.isLive

        // A non-empty titleLogo wins over the text title; the hidden view keeps whatever it showed
        // for a previous model.
        val isTitleLogo = model.titleLogo.isNotEmpty()
        if (isTitleLogo) {
            binding.homeHeroTitleImage.loadImage(model.titleLogo)
        } else {
            binding.title.text = model.title
        }

        binding.homeHeroTitleImage.isVisible = isTitleLogo
        binding.title.isVisible = !isTitleLogo
    }

    /**
     * The URL path needs all three conditions: mobile form factor, ExpiredBadge type and a
     * non-blank URL; anything else goes to clickListener.
     */
    private fun isCtaEnabled(item: HeroModel) =
        BuildConfig.mobileFormFactor && (item.type == StatusBadge.ExpiredBadge) && (item.url.isNotBlank())

    override fun getBindingView(): View {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false; the nested checks verify each required view in turn,
        // and a missing one throws NullPointerException naming that resource, while linearLayout
        // is passed through unchecked and may be null.
        val view = inflater.inflate(R.layout.component_hero_carousel_item, this, false)
        val ctaButton = view.findViewById<Button>(R.id.cta_button)
        if (ctaButton != null) {
            val heroGradientTop = view.findViewById<View>(R.id.heroGradientTop)
            if (heroGradientTop != null) {
                val homeHeroTitleImage = view.findViewById<ImageView>(R.id.homeHeroTitleImage)
                if (homeHeroTitleImage != null) {
                    val image = view.findViewById<ImageView>(R.id.image)
                    if (image != null) {
                        val linearLayout = view.findViewById<LinearLayout>(R.id.linearLayout)
                        val liveBadge = view.findViewById<TextView>(R.id.liveBadge)
                        if (liveBadge != null) {
                            val secondaryTitle = view.findViewById<TextView>(R.id.secondaryTitle)
                            if (secondaryTitle != null) {
                                val subtitle = view.findViewById<TextView>(R.id.subtitle)
                                if (subtitle != null) {
                                    val title = view.findViewById<TextView>(R.id.title)
                                    if (title != null) {
                                        binding = HeroCarouselItemBinding(
                                            view as ConstraintLayout,
                                            ctaButton,
                                            heroGradientTop,
                                            homeHeroTitleImage,
                                            image,
                                            linearLayout,
                                            liveBadge,
                                            secondaryTitle,
                                            subtitle,
                                            title
                                        )
                                        val root = binding.root
                                        return root
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(
                                            view.getResources().getResourceName(R.id.title)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(
                                        view.getResources().getResourceName(R.id.subtitle)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(
                                    view.getResources().getResourceName(R.id.secondaryTitle)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(
                                view.getResources().getResourceName(R.id.liveBadge)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(
                            view.getResources().getResourceName(R.id.image)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(
                        view.getResources().getResourceName(R.id.homeHeroTitleImage)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(
                    view.getResources().getResourceName(R.id.heroGradientTop)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(
                view.getResources().getResourceName(R.id.cta_button)))
        }
    }
}
