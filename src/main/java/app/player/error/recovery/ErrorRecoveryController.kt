/*
 * Runs a bounded re-prepare loop for playback errors and judges afterwards whether it worked.
 * handlePlaybackError re-prepares the player and counts attempts until maxRetry, then asks for the
 * error to be reported. Each Prepared event restarts a settle timer. When the timer fires after at
 * least one retry, it emits the subclass's snapshot as a VideoError and resets the counter. The
 * instance registers itself in the registry when constructed, and release stops both the
 * subscription and pending timers.
 */
package app.player.error.recovery

import android.os.Handler
import io.reactivex.rxkotlin.addTo as addToComposite
import app.logging.DiscoPlayerLog as PlayerLog
import app.player.BehaviorStateHolder
import app.media.core.player.api.PlayerEvent as VideoPlayerState
import app.player2.PlayerController
import io.reactivex.disposables.CompositeDisposable

/**
 * Base class for controller that runs retry loop until either there are no more retries left or
 * the playback resumes as normal
 */
abstract class ErrorRecoveryController(
    private val exoPlayerWrapper: PlayerController,
    private val playerStateEvent: BehaviorStateHolder<VideoPlayerState>,
    private val errorRecoveryUseCaseRegistrar: RecoveryStrategyRegistry,
    private val handler: Handler,
    private val errorRecoveryAttributes: ErrorRecoveryAttributes = ErrorRecoveryAttributes(),
) :
    ErrorRecoveryStrategy {

  private val disposables = CompositeDisposable()

  /**
   * Counts attempts since the last settled Prepared event. It keeps growing past maxRetry because
   * the give-up branch also increments it.
   */
  protected var retryCount = 0
  protected var lastError: Throwable = Exception()
  protected var recoverySuccessMessage = ""

  init {
    exoPlayerWrapper.exoPlayerEventHandler.playerStateObservable
        .filter { it is VideoPlayerState.Prepared }
        .subscribe {
          // Passing null clears every pending callback and message on this handler, so only the
          // latest Prepared event's timer survives.
          handler.removeCallbacksAndMessages(null)
          handler.postDelayed(
              {
                // Call retry success on last retry attempt after a while
                val retryWasSuccessful = retryCount - 1 in 0 until errorRecoveryAttributes.maxRetry
                if (retryWasSuccessful) {
                  recoverySuccessMessage = "Successful recovery after $retryCount attempts"

                  getSnapshot()?.let {
                    playerStateEvent.subject.onNext(
                        VideoPlayerState.VideoError(
                            it.errorType, it.exception, it.shouldBeReported, it.isHandled))
                  }
                }
                retryCount = 0
              },
              errorRecoveryAttributes.recoverySettleDelay,
          )
        }
        .addToComposite(disposables)
    errorRecoveryUseCaseRegistrar.recoveryStrategies.add(this)
  }

  override fun handlePlaybackError(
      cause: Throwable,
  ): RecoveryResult {
    lastError = cause
    PlayerLog.debug("Recoverable playback error happened, re-preparing the player to recover...")
    return when {
      // With maxRetry 5, the first five calls re-prepare and return retry true. The sixth falls
      // through, counts itself and asks for no retry and a report.
      retryCount < errorRecoveryAttributes.maxRetry -> {
        // call the prepare method
        prepareRetry()
      }
      else -> {
        PlayerLog.debug(
            "invoke() - Max retry limit reached.")
        retryCount += 1
        RecoveryResult(shouldRetry = false, shouldReport = true)
      }
    }
  }

  open fun prepareRetry(): RecoveryResult {
    // When exoPlayer is null the attempt is still counted, although nothing is prepared.
    exoPlayerWrapper.exoPlayer?.prepare()
    retryCount += 1
    return RecoveryResult()
  }

  override fun release() {
    disposables.clear()
    handler.removeCallbacksAndMessages(null)
  }

  abstract fun getSnapshot(): SuccessfulErrorRecoveryReport?
}
