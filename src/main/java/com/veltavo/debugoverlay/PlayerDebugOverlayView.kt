/*
 * Shows player debug text over the player as a ConstraintLayout that stays hidden until it is told
 * to show itself. While attached to a window, it subscribes to the state stream of the shared
 * debug view manager and passes each state to onDebugStateChanged. Information states fill the
 * text fields from the state and from the helper's keyed lookups, and EnableState states switch
 * the whole view on or off. Detaching tears the subscription down, and every measure pass takes
 * its size from the aspect-ratio measurer.
 */
package com.veltavo.debugoverlay

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.debugoverlay.ExtraDebugInfoHelper
import app.debugoverlay.PlayerDebugState
import app.debugoverlay.PlayerDebugViewManager
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.di3.PlayerScopes
import app.fullscreen.AspectRatioMeasurer
import app.player.ViewIds
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.Koin
import platform.lifecycle.ViewLifecycleOwner

class PlayerDebugOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0), KoinComponentProvider, ViewLifecycleOwner {

    /**
     * Resolved eagerly because the constructor already has a context, unlike the dialog, which
     * must wait until it is attached.
     */
    override val koinInstance: Koin = KoinHolder.getOrCreateKoin(context)

    /**
     * The inject delegates resolve on first read, so the manager is fetched on the first attach
     * and the helper on the first Information state.
     */
    private val playerDebugViewManager: PlayerDebugViewManager by
        getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).inject()

    private val extraDebugInfoHelper: ExtraDebugInfoHelper by
        getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).inject()

    /**
     * Each child is looked up once on first use and then cached, so these ids must exist among the
     * descendants by the first Information state.
     */
    private val overlayDebugInfo by lazy { findViewById<TextView>(ViewIds.debug_overlay_dev_info) }
    private val overlayErrorInfo by lazy { findViewById<TextView>(ViewIds.debug_overlay_error_info) }
    private val captionsInfo by lazy { findViewById<TextView>(ViewIds.caption_info) }
    private val selectedCaption by lazy { findViewById<TextView>(ViewIds.selected_caption_track) }
    private val selectedAudio by lazy { findViewById<TextView>(ViewIds.selected_audio_track) }
    private val audioTracks by lazy { findViewById<TextView>(ViewIds.audio_track_info) }
    private val videoSegmentUrl by lazy { findViewById<TextView>(ViewIds.video_segment_url) }
    private val audioSegmentUrl by lazy { findViewById<TextView>(ViewIds.audio_segment_url) }

    /**
     * Holds the subscription made in onAttachedToWindow and is cleared on detach, so a later
     * attach can add a new one.
     */
    private val disposables = CompositeDisposable()
    private val layoutMeasurer = AspectRatioMeasurer(this)

    init {
        // Hidden from the start, so nothing shows until an EnableState arrives with isEnabled
        // true.
        visibility = GONE
    }

    /**
     * An Information state refreshes every field and hides each null or empty one on its own. An
     * EnableState only toggles the whole overlay and leaves the texts untouched.
     */
    fun onDebugStateChanged(playerDebugState: PlayerDebugState) {
        when (playerDebugState) {
            is PlayerDebugState.Information -> {
                overlayDebugInfo.setTextOrHide(playerDebugState.debugInfo)
                // Every field is looked up again on each Information update, so a field whose
                // value has gone away is hidden again instead of keeping stale text.
                overlayErrorInfo.setTextOrHide(extraDebugInfoHelper.getDebugInfo("Exception"))
                captionsInfo.setTextOrHide(extraDebugInfoHelper.getDebugInfo("AvailableCaptions"))
                audioTracks.setTextOrHide(extraDebugInfoHelper.getDebugInfo("AvailableAudios"))
                selectedCaption.setTextOrHide(extraDebugInfoHelper.getDebugInfo("SelectedCaptionTrack"))
                selectedAudio.setTextOrHide(extraDebugInfoHelper.getDebugInfo("SelectedAudioTrack"))
                videoSegmentUrl.setTextOrHide(extraDebugInfoHelper.getDebugInfo("videoSegmentUrl"))
                audioSegmentUrl.setTextOrHide(extraDebugInfoHelper.getDebugInfo("audioSegmentUrl"))
            }
            is PlayerDebugState.EnableState -> {
                visibility = if (playerDebugState.isEnabled) VISIBLE else GONE
            }
        }
    }

    /**
     * isNullOrEmpty treats null and "" alike, while whitespace-only text is still shown. GONE
     * frees the field's space in the constraint layout, where INVISIBLE would keep it.
     */
    fun TextView.setTextOrHide(text: String?) {
        if (text.isNullOrEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            setText(text)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new subscription is made on each attach, so states arrive only while the view is in a
        // window.
        disposables.add(
            playerDebugViewManager.stateSubject.listen()
                .subscribe(::onDebugStateChanged)
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This disposes the manager's own composite as well as this view's subscription. After an
        // RxJava dispose, anything added to that composite is disposed at once, while clear keeps
        // this view's container usable for the next attach.
        playerDebugViewManager.disposables.dispose()
        disposables.clear()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measurer's width and height specs replace the incoming ones, so the children are
        // laid out within the size it returns.
        val size = layoutMeasurer.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(size.width, size.height)
    }
}
