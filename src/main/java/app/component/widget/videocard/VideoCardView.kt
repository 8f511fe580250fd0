/*
 * Hosts a player container that loads a video or a channel from a bound CollectionItem and routes
 * the player's control, ad, up-next and state streams into one KoinEventHost. Bind chooses the
 * content by the item's badge kind. It records the model, contentId and live-or-listing flag,
 * which ScrubEventObserver and ServerSideAdVisibilityUpdater read back. When a page request
 * listener is given, autoplay is off and locked-badge videos are reported to a
 * PageRequestDispatcher until the view detaches.
 */
package app.component.widget.videocard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxkotlin.addTo as addToComposite
import app.analytics.events.ApptentiveHelper
import app.analytics.events.PageRequestDispatcher
import app.article.model.CollectionItem
import app.article.model.StatusBadge
import app.article.model.Video
import app.collection.component.ItemClickListener
import app.component.widget.BindingFrameLayout
import app.databinding2.VideoContainerPlayerBinding
import app.errors.reporting.ErrorSinkAlt
import app.errors.reporting.VideoStatePredicate
import app.errors.reporting.VideoStateReporter
import app.di.KoinHelper
import app.playlist.presenter.DismissErrorConsumer
import app.playlist.presenter.EndCardConsumer
import app.playlist.presenter.ErrorEventFilter
import app.playlist.presenter.ErrorIgnoringConsumer
import app.playlist.presenter.KoinEventHost
import app.playlist.presenter.LearnMoreConsumer
import app.playlist.presenter.PlaybackEventConsumer
import app.playlist.presenter.SwallowErrorConsumer
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject

class VideoCardView @JvmOverloads constructor(
    context: Context, private val lifecycleOwner: LifecycleOwner? = null,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    val pageName: String? = null,
    private val pageRequestListener: ItemClickListener? = null,
    private val userInitiated: Boolean = false
) : BindingFrameLayout<CollectionItem>(
    context, null, defStyleAttr
),
    KoinComponent {

    /**
     * Assigned only in getBindingView; the init block and bind read it, and reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: VideoContainerPlayerBinding

    // Set once a scrub click is tracked; cleared again after one second
    var scrubbed = false
    /**
     * Epoch milliseconds written by ScrubEventObserver; starting at 0 makes the first elapsed
     * check exceed one second.
     */
    var lastScrubTime = 0L

    /**
     * Last item passed to bind, kept even for kinds that load nothing; ScrubEventObserver chooses
     * an item click when it is non-null.
     */
    var model: CollectionItem? = null
    /**
     * Resolved lazily on the first logApptentiveEvent call, through the Koin instance returned by
     * getKoin.
     */
    private val tveApptentive: ApptentiveHelper by inject()
    /**
     * Id of the last loaded video or channel, empty until bind loads one.
     */
    var contentId = ""
    var isLiveOrListing = false

    /**
     * Holds the composite that collects every subscription made in init, plus the event stream
     * that ScrubEventObserver watches.
     */
    private val playbackEventsHandler = KoinEventHost()
    /**
     * Created only when a page request listener is supplied; when null, the start and stop
     * watching calls are skipped.
     */
    private val pageRequestDispatcher: PageRequestDispatcher? =
        pageRequestListener?.let { PageRequestDispatcher(it) }

    init {
        // Without a lifecycle owner the container gets none, and the scrub observer below is never
        // registered.
        lifecycleOwner?.let { binding.lunaVideoContainer.setLifecycleOwner(it) }

        if (pageRequestListener != null) {
            // Disables autoplay and hands page requests to the listener.
            binding.lunaVideoContainer.setAutoPlayEnabled(false)
            binding.lunaVideoContainer.presenter.playerEventHandler = pageRequestListener
        }

        // Forwards player control interactions to the event host.
        binding.lunaVideoContainer.playerControlsInteractionObservable
            .subscribe(PlaybackEventConsumer(playbackEventsHandler), SwallowErrorConsumer)
            .let(playbackEventsHandler.disposables::add)

        // Only ad events passing ErrorEventFilter reach LearnMoreConsumer; stream errors go to
        // ErrorIgnoringConsumer.
        binding.lunaVideoContainer.adEventObservable
            .filter(ErrorEventFilter)
            .subscribe(LearnMoreConsumer(playbackEventsHandler), ErrorIgnoringConsumer)
            .addToComposite(playbackEventsHandler.disposables)

        binding.lunaVideoContainer.upNextClickedObservable
            .subscribe(EndCardConsumer(playbackEventsHandler), DismissErrorConsumer)
            .addToComposite(playbackEventsHandler.disposables)

        // Only states passing VideoStatePredicate reach the reporter, which is built on the event
        // host's service.
        binding.lunaVideoContainer.playerStateObservable
            .filter(VideoStatePredicate)
            .subscribe(VideoStateReporter(playbackEventsHandler.service), ErrorSinkAlt)
            .let(playbackEventsHandler.disposables::add)

        // Will report tracking for scrub button clicks
        lifecycleOwner?.let { playbackEventsHandler.events.observe(it, ScrubEventObserver(this)) }

        // Make ServerSideAd controls visible if the content is live or listing,
        // for the current player view and for every later update.
        val adVisibilityUpdater = ServerSideAdVisibilityUpdater(this)
        binding.lunaVideoContainer.viewListeners
            .add(adVisibilityUpdater)
        adVisibilityUpdater(binding.lunaVideoContainer.playerView)
    }

    private fun setIsLiveOrListingVideo(video: Video) {
        // For example, a video that is not live but is a listing sets the flag to true, and one
        // that is neither sets it to false.
        isLiveOrListing = video.isLive || video.isListing()
    }

    /**
     * The model is stored before the kind check, so it changes even when nothing loads; any other
     * kind leaves contentId and the live-or-listing flag untouched.
     */
    override fun bind(model: CollectionItem) {
        this.model = model
        when (val badge = model.kind) {
            is StatusBadge.LockedBadge -> {
                model.video?.let {
                    setIsLiveOrListingVideo(it)

                    // With no video id nothing loads and contentId stays unchanged, but the
                    // live-or-listing flag has already been updated.
                    it.id?.let { id ->
                        contentId = id
                        binding.lunaVideoContainer.loadVideo(it, userInitiated)
                        // Only the video path notifies the dispatcher; channel loads do not.
                        pageRequestDispatcher?.startWatchingVideo(it)
                        logApptentiveEvent("stream_started")
                    }
                }
            }

            is StatusBadge.BlankBadge -> {
                model.channel?.let {
                    // Channels always count as live-or-listing, which lets the server-side ad
                    // controls show.
                    isLiveOrListing = true
                    it.channelId?.let { id ->
                        contentId = id
                        binding.lunaVideoContainer.loadChannel(it, userInitiated)
                        logApptentiveEvent("stream_started")
                    }
                }
            }

            else -> "Cannot bind CollectionItem of type: ${model.kind}"
        }
    }

    fun logApptentiveEvent(event: String) {
        tveApptentive.engage(event)
    }

    override fun getBindingView(): View {
        // Inflated with attachToRoot false and assigned to binding; the base layout receives the
        // returned root.
        binding = VideoContainerPlayerBinding.inflate(LayoutInflater.from(context), this, false)
        return binding.root
    }

    /**
     * Makes inject() resolve from KoinHelper's container rather than the default global one.
     */
    override fun getKoin(): Koin = KoinHelper.getKoin()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Watching starts again only when bind next loads a locked-badge video.
        pageRequestDispatcher?.stopWatchingVideo()
    }

    companion object
}
