package app.fullscreen

import app.media.core.player.api.PlayerCommand as FullscreenMode
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.logging.DiscoPlayerLog
import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import com.veltavo.playerview.DiscoveryMediaPlayerView
import io.reactivex.subjects.BehaviorSubject
import org.koin.core.Koin
import timber.log.Timber

class FullscreenController(
  val playerView: DiscoveryMediaPlayerView,
  private val stateSaver: FullscreenStateSaver,
  override val koinInstance: Koin = KoinHolder.koin!!
) : KoinComponentProvider {

  /** Cache the current orientation so we can restore to it when leaving fullscreen */
  private val savedOrientation = (playerView.context as? Activity)?.requestedOrientation

  /** Track the last orientation that we've applied so we can reset it later. */
  private var lastRequestedOrientation: Int? = null

  /**
   * Starts at Off. It is only written by enterFullscreen and restoreOrientation, not by the dialog
   * itself.
   */
  val fullscreenModeSubject: BehaviorSubject<FullscreenMode> = BehaviorSubject.createDefault(FullscreenMode.PauseCommand)

  private val tag = javaClass.simpleName

  /**
   * Lazy, but the init block touches it, so the dialog is created during construction.
   */
  private val fullscreenDialog: FullscreenDialog by lazy(
      ResolveFullscreenDialogLambda(getKoin().rootScope, null, GetActivityContextLambda(this)))

  init {
    // Set before any restore, so a back press during a fullscreen session restored after process
    // death still resets orientation.
    fullscreenDialog.onBackPressedCallback = DismissFullscreenLambda(this)
    // Runs last in init, since it may enter fullscreen and needs the dialog and its callback
    // ready.
    restoreOrientationFromProcessDeath()
  }

  /**
   * Enter fullscreen mode.
   *
   * @param requestedOrientation The preferred [ActivityInfo] orientation
   */
  fun enterFullscreen(requestedOrientation: Int) {
    // Guard against re-applying flags and moving the views into the dialog a second time.
    if (fullscreenDialog.isShowing) {
      // Already showing so don't perform this operation again
      return
    }
    setOrientation(requestedOrientation)

    playerView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_FULLSCREEN or
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    fullscreenDialog.showInContainer(playerView)
    if (!fullscreenDialog.isShowing) {
      // The dialog could not be shown, so undo the orientation and UI changes.
      restoreOrientation()
      return
    }

    fullscreenModeSubject.onNext(FullscreenMode.PlayCommand)
  }

  /** Exit fullscreen mode. */
  fun exitFullscreen() {
    if (!fullscreenDialog.isShowing) {
      // Dialog is not showing so don't try to dismiss.
      return
    }
    // Orientation, UI flags and mode are reset before the views are moved back.
    restoreOrientation()

    fullscreenDialog.dismiss()
  }

  /**
   * Read from the dialog, not from the subject, so it reflects what is actually on screen.
   */
  fun currentMode(): FullscreenMode = if (fullscreenDialog.isShowing) FullscreenMode.PlayCommand else FullscreenMode.PauseCommand

  fun isFullscreen(): Boolean = fullscreenDialog.isShowing

  /** Leaves fullscreen, if shown, so the player view goes back to its own container. */
  fun release() {
    exitFullscreen()
  }

  fun restoreOrientation() {

    playerView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

    // savedOrientation is null when the context was not an Activity at construction; orientation
    // is then left unchanged.
    savedOrientation?.let { setOrientation(it) }
    fullscreenModeSubject.onNext(FullscreenMode.PauseCommand)
  }

  fun setOrientation(orientation: Int) {
    // Recorded even when the orientation cannot be applied.
    lastRequestedOrientation = orientation
    val context = playerView.context
    if (context is Activity) {
      context.requestedOrientation = orientation
    } else {
      Timber.tag(DiscoPlayerLog.tagFor(tag))
          .v("View context is not activity. Could not set orientation")
    }
  }

  private fun restoreOrientationFromProcessDeath() {
    with(stateSaver.prefs) {
      if (contains("FULLSCREEN_SAVED_ORIENTATION")) {
        val orientation = getInt("FULLSCREEN_SAVED_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        // The key is removed before entering, so a saved orientation is applied at most once.
        edit().remove("FULLSCREEN_SAVED_ORIENTATION").apply()
        enterFullscreen(orientation)
      }
    }
  }
}
