package app.fullscreen

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import app.ads.timeline.getActivityFromContext
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.videoplayer.DiscoveryPlayerView as PlayerViewContainer

class FullscreenDialog(context: Context, private val handler: Handler) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
  /** Container holding the [playerView]. */
  private val fullscreenContainer = FrameLayout(context)

  /** Placeholder `view` used to replace the [playerView] while it has been relocated to `fullscreenContainer`. */
  private val placeholderView = View(context)

  /**
   * Container holding original layout params of all views before relocating them to the fullscreen dialog.
   * They will be restored after the fullscreen dialog is dismissed.
   */
  private val savedLayoutParams = mutableMapOf<Int, ViewGroup.LayoutParams>()

  /** Root container housing the [playerView] prior to launching fullscreen mode */
  private lateinit var originalContainer: ViewGroup

  var onBackPressedCallback: () -> Unit = object : () -> Unit {
    override fun invoke() {
    }
  }

  init {
    // The container fills the dialog, and every relocated view gets MATCH_PARENT inside it.
    setContentView(fullscreenContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
  }

  /**
   * Shows the fullscreen dialog and moves the player view to the new container.
   *
   * @param playerView the player view to move to the new container
   */
  fun showInContainer(playerView: DiscoveryMediaPlayerView) {
    val activity = context.getActivityFromContext()
    // Returns silently if the activity is finishing. A context with no activity still proceeds.
    if (activity?.isFinishing == true) {
      return
    }

    // Calls Dialog.show directly because this class's show() always throws.
    super.show()

    // Move all views from original container to fullscreen container
    originalContainer = playerView.parent as ViewGroup

    // toList() takes a snapshot, since removing views while iterating the live children would skip
    // some of them.
    originalContainer.children
      .toList()
      .forEach {
        // Keyed by hashCode, so dismiss can reattach each view with its original params.
        savedLayoutParams[it.hashCode()] = it.layoutParams
        originalContainer.removeView(it)
        fullscreenContainer.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
      }

    // Add placeholder to take up space in original container
    originalContainer.addView(placeholderView, ViewGroup.LayoutParams(
        originalContainer.width, originalContainer.height))
    // Restore player state
    handler.post {
      // Posted so it runs after the reparenting. The cast requires the original parent to be a
      // PlayerViewContainer.
      playerView.reinitializePlayerSession()
      (originalContainer as PlayerViewContainer).notifyViewListeners()
    }
  }

  /** Dismisses the dialog and reparents the player view. */
  override fun dismiss() {
    // Guard so the views are not moved back twice.
    if (!isShowing) {
      return
    }
    // Move back all the views to the original container
    originalContainer.removeView(placeholderView)

    fullscreenContainer.children
      .toList()
      .forEach {
        fullscreenContainer.removeView(it)
        // Puts the views back in their order in the fullscreen container, with the params saved
        // for each one.
        originalContainer.addView(it, savedLayoutParams[it.hashCode()])
      }

    savedLayoutParams.clear()

    // Views are always moved back, but Dialog.dismiss is skipped once the activity is finishing or
    // destroyed.
    if (context.getActivityFromContext()?.isFinishing != true) {
      if (context.getActivityFromContext()?.isDestroyed != true) {
        super.dismiss()
      }
    }
  }

  override fun onBackPressed() {
    // Runs before super, which dismisses the dialog, so orientation is reset before the views are
    // moved back.
    onBackPressedCallback()
    super.onBackPressed()
  }

  /** Not available for this */
  override fun show() {
    // Callers must use showInContainer so the player view is moved in.
    throw UnsupportedOperationException("Call show(playerView) instead")
  }
}
