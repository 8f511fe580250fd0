/*
 * An overlay that shows the next playlist item and counts down before it plays. A `PlayNextView`
 * presenter, created at construction, pushes the title, subtitle, extra info, thumbnail and
 * countdown into this view through the callbacks. `onEvent` binds a player and wires clicks to the
 * presenter. `updateCountdown` animates the progress bar down to zero and then tells the presenter
 * the countdown ended. Clicks, detaching, lifecycle stop and `removeListeners` strip the
 * animator's listeners so that end callback can no longer reach the presenter.
 */
package com.veltavo.playnext

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.logging.DiscoPlayerLog as PlayerLog
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.player.DimenIds
import app.media.core.player.api.PlayerObservables
import app.media.core.player.api.PlaylistController
import app.media.core.player.api.PositionSource
import player.listener.PlayerListener
import app.playnext.CloseLayoutFinder
import app.playnext.ExtraInfoViewProvider
import app.playnext.ViewBinderProvider
import app.playnext.PlayNextPlaceholder
import app.playnext.PlayNextView
import app.playnext.PlayNextViewProvider
import app.playnext.ProgressBarFinder
import app.playnext.SubtitleViewProvider
import app.playnext.ThumbnailViewProvider
import app.playnext.TitleViewProvider
import app.ads.timeline.getKoinScope
import app.ads.timeline.isTelevisionUiMode
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import org.koin.core.Koin

class PlayNextOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), PlayerListener, PlayNextView.PlayNextViewCallbacks, KoinComponentProvider,
    LifecycleObserver {

    val objectAnimatorFactory = PlayNextPlaceholder()
    /**
     * Holds at most one running countdown. Each `updateCountdown` replaces it, and it is reset to
     * null when the animation ends normally.
     */
    private var countdownAnimator: ObjectAnimator? = null
    override val koinInstance = KoinHolder.getOrCreateKoin(context)
    /**
     * The presenter resolves from the root scope of `getKoin()`, which returns `getKoinScope()`
     * rather than `koinInstance`.
     */
    private val presenter: PlayNextView by lazy(PlayNextViewProvider(getKoin().rootScope, null, ViewBinderProvider(this)))
    /**
     * Child views are looked up lazily, on first use.
     */
    private val thumbnail: ImageView by lazy(ThumbnailViewProvider(this))
    private val textViewExtraInfo: TextView by lazy(ExtraInfoViewProvider(this))
    private val closeLayout: View by lazy(CloseLayoutFinder(this))
    private val textViewSubtitle: TextView by lazy(SubtitleViewProvider(this))
    private val textViewTitle: TextView by lazy(TitleViewProvider(this))
    private val progressBarCountdown: ProgressBar by lazy(ProgressBarFinder(this))

    init {
        // Forces the lazy presenter to be created here, so its listeners are registered before any
        // callback arrives.
        presenter.registerListeners()
    }

    override fun getKoin(): Koin = getKoinScope()

    override fun setNextExtraInfo(extraInfo: String?) {
        textViewExtraInfo.text = extraInfo
    }

    override fun setNextSubtitle(title: String) {
        textViewSubtitle?.text = title
    }

    override fun dismiss() {
        visibility = View.GONE
    }

    override fun setNextThumbnail(url: String) {
        val bg_radius = DimenIds.play_next_bg_radius
        // On a television UI all four corners are rounded; elsewhere only the left corners are,
        // using the `play_next_bg_radius` dimension in pixels with no margin.
        val cornerType =
            if (thumbnail.context.isTelevisionUiMode) RoundedCornersTransformation.CornerType.ALL else RoundedCornersTransformation.CornerType.LEFT
        Glide.with(thumbnail)
            .load(url)
            .apply(
                RequestOptions().apply {
                    // The transformations run in order: fit, then crop to fill, then round the
                    // corners.
                    transform(
                        MultiTransformation(
                            FitCenter(),
                            CenterCrop(),
                            RoundedCornersTransformation(
                                thumbnail.resources.getDimension(bg_radius).toInt(), 0,
                                cornerType
                            )
                        )
                    )
                }
            )
            .into(thumbnail)
            .apply { thumbnail.requestFocusFromTouch() }
    }

    /**
     * Without listeners, a countdown that is still running ends silently instead of calling
     * `onCountdownEnded`.
     */
    override fun removeListeners() {
        countdownAnimator?.removeAllListeners()
    }

    override fun setNextTitle(title: String) {
        textViewTitle.text = title
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun <V> onEvent(player: V) where V : PlayerObservables, V : PlaylistController, V : PositionSource {
        presenter.bindPlayer(player)

        // The countdown listeners are dropped before `onPlayNextClicked`, so the animation
        // finishing later cannot trigger a second advance.
        progressBarCountdown.setOnClickListener {
            countdownAnimator?.removeAllListeners()
            presenter.onPlayNextClicked()
        }
        thumbnail.setOnClickListener {
            countdownAnimator?.removeAllListeners()
            presenter.onPlayNextClicked()
        }
        // Closing leaves the countdown's listener attached.
        closeLayout.setOnClickListener { presenter.onCloseClicked() }

        thumbnail.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            presenter.setFocusAlpha(view, hasFocus)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the presenter and silences the countdown when the view leaves the window.
        presenter.clear()
        countdownAnimator?.removeAllListeners()
    }

    override fun onBufferEnd() {
        // Resumes the countdown paused at buffer start, so buffering time does not eat into it.
        countdownAnimator?.resume()
    }

    override fun onBufferStart() {
        countdownAnimator?.pause()
    }

    override fun onStateChanged(state: Any) {}

    override fun updateCountdown(progress: Int, duration: Long) {
        PlayerLog.debug("setCountdownProgressBar, $progress - $duration")
        // The bar uses a fixed 0..1000 scale. For example, progress 500 with duration 5000 drains
        // the bar from half full to empty over 5 seconds.
        progressBarCountdown?.max = 1000
        progressBarCountdown?.progress = progress

        // Listeners are removed before `cancel`, because cancelling also fires `onAnimationEnd`.
        // That would call `onCountdownEnded` for a countdown that is being replaced.
        countdownAnimator?.removeAllListeners()
        countdownAnimator?.cancel()
        countdownAnimator =
            ObjectAnimator.ofInt(progressBarCountdown, "progress", progress, 0)
                .apply {
                    interpolator = LinearInterpolator()
                    this.duration = duration
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animator: Animator) {
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            // The field is cleared before the presenter is notified, so whatever
                            // the presenter does next sees no active countdown.
                            countdownAnimator = null
                            presenter.onCountdownEnded()
                        }

                        override fun onAnimationCancel(animator: Animator) {

                        }

                        override fun onAnimationStart(animator: Animator) {

                        }

                    })
                }.also {
                    it.start()
                }
    }

    /**
     * When an observed lifecycle stops, the countdown stops being able to advance playback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        countdownAnimator?.removeAllListeners()
    }
}
