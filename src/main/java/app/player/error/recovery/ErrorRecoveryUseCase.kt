/*
 * Resolves the recovery strategies and the strategy registry from the "playerSession" Koin scope.
 * applyRecovery turns a VideoError into a new one that reflects a strategy's decision: it hands
 * the error's cause to the strategy and copies the RecoveryResult into the isHandled and
 * shouldBeReported flags.
 */
package app.player.error.recovery

import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.di3.PlayerScopes
import app.logging.DiscoPlayerLog as PlayerLog
import app.player.recovery.strategy.BehindLiveWindowRecovery
import app.player.recovery.strategy.PrepareRecovery
import app.player.recovery.strategy.PrepareRetryRecovery
import app.player.recovery.strategy.ReplaceSourceRecovery
import app.player.recovery.strategy.ResetRecovery
import app.player.recovery.strategy.SeekRecovery
import app.media.core.player.api.PlayerEvent as VideoPlayerState
import app.remoteconfig.RemoteConfigLoader
import org.koin.core.Koin

/**
 * The default koinInstance dereferences KoinHolder.koin with !!, so using the default throws
 * NullPointerException when it has not been set.
 */
class ErrorRecoveryUseCase(
  override val koinInstance: Koin = KoinHolder.koin!!,
  val remoteConfigManager: RemoteConfigLoader,
) : KoinComponentProvider {

  /** Define recovery strategy */
  val behindLiveWindowRecovery: BehindLiveWindowRecovery by
      getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).let { scope ->
        lazy { scope.get(BehindLiveWindowRecovery::class, null, null) }
      }

  /**
   * As with the property above, getOrCreateScope runs during construction, so creating this class
   * opens the scope; only the get on it waits for first access.
   */
  val seekRecovery: SeekRecovery by
      getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).let { scope ->
        lazy { scope.get(SeekRecovery::class, null, null) }
      }

  val replaceSourceRecovery: ReplaceSourceRecovery by
      getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).let { scope ->
        lazy { scope.get(ReplaceSourceRecovery::class, null, null) }
      }

  val prepareRetryRecovery: PrepareRetryRecovery by
      getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).let { scope ->
        lazy { scope.get(PrepareRetryRecovery::class, null, null) }
      }

  val prepareRecovery: PrepareRecovery by
      getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).let { scope ->
        lazy { scope.get(PrepareRecovery::class, null, null) }
      }

  val resetRecovery: ResetRecovery by
      getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).let { scope ->
        lazy { scope.get(ResetRecovery::class, null, null) }
      }

  /**
   * Unlike the delegated properties, this exposes the Lazy itself, and callers read .value to
   * resolve the registry.
   */
  val recoveryRegistry: Lazy<RecoveryStrategyRegistry> =
      getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).let { scope ->
        lazy { scope.get(RecoveryStrategyRegistry::class, null, null) }
      }

  fun applyRecovery(
      videoError: VideoPlayerState.VideoError,
      strategy: ErrorRecoveryStrategy,
      shouldRecover: Boolean,
  ): VideoPlayerState.VideoError {
    // Apply Recovery mechanism if enabled
    if (!shouldRecover) {
      // When recovery is off, the same instance is returned and the strategy is never called.
      return videoError
    }

    // Unwraps one level: the strategy sees the wrapped cause when there is one, otherwise the
    // exception itself. The returned error still carries the original exception.
    val cause = videoError.exception.cause ?: videoError.exception
    PlayerLog.debug("Recoverable error: $cause, trying to recover...")
    val recoveryResult = strategy.handlePlaybackError(cause)
    val shouldRetry = recoveryResult.shouldRetry
    val shouldReport = recoveryResult.shouldReport

    // shouldRetry becomes isHandled. A controller past its limit returns retry false and report
    // true, giving isHandled false and shouldBeReported true. A default RecoveryResult gives
    // isHandled true and not reported.
    return VideoPlayerState.VideoError(
        playerErrorType = videoError.playerErrorType,
        exception = videoError.exception,
        shouldBeReported = shouldReport,
        isHandled = shouldRetry)
  }
}
