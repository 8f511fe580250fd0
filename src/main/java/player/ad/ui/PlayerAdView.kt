/*
 * A frame view that inflates the ad overlay layout into itself, starts hidden, and wires the
 * volume and back buttons to a presenter. Child views are found lazily through the lookup classes.
 * The presenter and the event publisher are resolved lazily from the "playerSession" Koin scope.
 * Sizing is delegated to AspectRatioMeasurer.
 */
package player.ad.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.ui.DefaultTimeBar
import org.koin.core.Koin
import org.koin.core.qualifier.TypeQualifier
import app.ads.timeline.getKoinScope
import app.player.DrawableIds
import app.player.SubjectHolder
import app.player.ViewIds
import player.plugin.event.PlayerEvent
import ad.plugin.marker.Marker
import ad.plugin.marker.MarkerHandler
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.di3.PlayerScopes
import app.fullscreen.AspectRatioMeasurer
import app.fullscreen.DiscoveryMediaPlayerAttributes
import app.fullscreen.PlayerViewCache

class PlayerAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    resolvedAttrs: DiscoveryMediaPlayerAttributes = PlayerViewCache.obtainView(context, attrs),
    override val koinInstance: Koin = KoinHolder.getOrCreateKoin(context)
) : FrameLayout(context, attrs, defStyleAttr), Marker, MarkerHandler, KoinComponentProvider, AdViewClient {

    // The session scope is resolved right away; only the instance lookup is lazy.
    internal val presenter: AdPresenter by lazy(
        PresenterProvider(
            getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope),
            PresenterLookup(this)
        )
    )

    /**
     * Resolved with a TypeQualifier for PlayerEvent; as with the presenter, the scope is fetched
     * at construction and the instance on first use.
     */
    private val adEventPublisher: SubjectHolder<PlayerEvent> by lazy(
        AdEventPublisherProvider(
            getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope),
            TypeQualifier(PlayerEvent::class)
        )
    )

    /**
     * Each lookup runs on first read and caches its result, even null, so nothing may read these
     * before the layout is inflated in init.
     */
    private val adView: FrameLayout? by lazy(AdContainerLookup(this))
    private val measureHelper = AspectRatioMeasurer(this)

    private val adVolume: ImageButton? by lazy(AdVolumeButtonLookup(this))
    private val backButton: View? by lazy(AdBackButtonLookup(this))
    private val duration: TextView? by lazy(DurationLookup(this))
    private val loadingView: ImageView? by lazy(AdLoadingViewLookup(this))
    private val playPosition: TextView? by lazy(PlayPositionLookup(this))
    private val scrubberTimeBar: DefaultTimeBar? by lazy(AdProgressBarLookup(this))

    init {
        // With a non-null root, `inflate` attaches the layout and returns the root, so this id is
        // set on this view itself.
        inflate(context, resolvedAttrs.adOverlayLayout, this).id = ViewIds.player_ad_layout

        // The whole overlay starts hidden, while the time texts inside it are made visible for
        // when it appears.
        visibility = View.GONE
        duration?.visibility = View.VISIBLE
        playPosition?.visibility = View.VISIBLE

        // The first click creates the presenter. The icon shows volume-on while the presenter
        // reports the ad as playing, and volume-off otherwise.
        adVolume?.setOnClickListener { view ->
            adVolume?.let { icon ->
                toggleVolumeIcon(icon, view)
            }
        }
        backButton?.setOnClickListener { view ->
            onBackClicked(view)
        }
    }

    private fun toggleVolumeIcon(icon: ImageButton, v: View) {
        if (presenter.isAdPlaying()) {
            icon.setImageResource(DrawableIds.ic_volume_on)
        } else {
            icon.setImageResource(DrawableIds.ic_volume_off)
        }
    }

    /**
     * Back sends a stop action through the presenter's playback dispatcher.
     */
    private fun onBackClicked(v: View) {
        presenter.pauseAd()
    }

    fun getAdViewLayout() = adView

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper's output is passed to the superclass as the width and height measure specs.
        val dims = measureHelper.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(dims.width, dims.height)
    }

    fun getAdImpl(): PlayerAdView = this

    override fun getKoin(): Koin {
        return getKoinScope(this)
    }
}
