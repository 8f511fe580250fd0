/*
 * Turns content-resolver results and player events into messages on the error view, and answers
 * that view's back, stop-casting and retry buttons. Each failure first passes a connectivity
 * check: when offline, the network error with a retry button is shown and the specific error is
 * not mapped; when online, PlayerErrorMapper picks an error type and a when block picks the
 * message, retry button and code. Showing an error also puts the player view into buffering, which
 * a resolver success or a Prepared event clears. Each retry or stop-casting press emits on
 * errorObservable, and a login error is remembered until the next retry.
 */
package com.veltavo.errors

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.cast.facade.CastFacade
import app.player.error.PlaybackCallbacks
import app.player.error.PlayerErrorMapper
import app.player.error.PlayerStateListener
import app.player.error.StreamListener
import f.a.b0.network.ConnectivityProvider
import f.a.b0.network.NetworkAllowance
import app.player.PlaybackControls
import com.veltavo.videoplayer.R
import app.video.player.PlayerController as VideoPlayer
import app.media.core.player.api.PlayerObservables
import app.media.core.player.api.PlayerEvent as VideoPlayerState
import media.error.codes.PlayerError
import ad.result.Result2 as ContentResolverResult
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class PlayerErrorHandler(
    private val playerView: PlayerStateListener,
    private val errorView: StreamListener,
    val discoveryPlayer: VideoPlayer,
    private val connectivityProvider: ConnectivityProvider,
    private val streamOverMobileUseCase: NetworkAllowance,
    private val castInteractor: CastFacade
) : PlaybackCallbacks, LifecycleObserver {

    /**
     * The same player object seen through two of its interfaces; this class itself only calls
     * pause and resume on it, through playerController.
     */
    private val playerController: PlaybackControls = discoveryPlayer
    val playerStateProvider: PlayerObservables = discoveryPlayer
    var disposables = CompositeDisposable()

    /**
     * Emits once for each retry or stop-casting press, whether or not playback resumes; as a
     * PublishSubject it gives subscribers only the presses made after they subscribe.
     */
    private val errorSubject = PublishSubject.create<Unit>()
    val errorObservable: Observable<Unit> = errorSubject

    // Set after a login error; handed to the player view on the next retry
    private var loginErrorPending = false

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes the held subscriptions but leaves the container usable, unlike dispose.
        disposables.clear()
    }

    fun onResolverEvent(result: ContentResolverResult) = handleResolverResult(result)

    /**
     * The throwable is wrapped as a Failure so that stream errors take the same connectivity check
     * and mapping as failed results.
     */
    fun onResolverError(throwable: Throwable) =
        handleResolverResult(ContentResolverResult.Failure(throwable = throwable))

    /**
     * checkNetworkConnection returns true when offline and has then already shown the network
     * error, so a Failure is mapped only when the device is connected.
     */
    private fun handleResolverResult(result: ContentResolverResult) {
        when (result) {
            is ContentResolverResult.Success -> playerView.onBuffering(false)
            is ContentResolverResult.Failure -> if (checkNetworkConnection().not()) {
                handleResolverError(result)
            }
        }
    }

    private fun handleResolverError(error: ContentResolverResult.Failure) {
        // Login (10000) and not-found (10002) errors offer no retry button; the geoblock,
        // playable-window and concurrent-stream errors do.
        when (val errorType = PlayerErrorMapper.resolverErrorMapper(error)) {
            PlayerError.ErrorType10k.Error10000 -> {
                showError(
                    message = R.string.player_error_login_message,
                    errorCode = errorType.errorCode.toString()
                )
                // Read and cleared by the next retry in onStop.
                loginErrorPending = true
            }
            PlayerError.ErrorType10k.Error10001 -> {
                showError(
                    message = R.string.player_error_geoblocked,
                    allowRetry = true,
                    errorCode = errorType.errorCode.toString()
                )
            }
            PlayerError.ErrorType10k.Error10002 -> {
                showError(
                    message = R.string.player_error_not_found,
                    errorCode = errorType.errorCode.toString()
                )
            }
            PlayerError.ErrorType10k.Error10003 -> {
                showError(
                    message = R.string.player_error_outside_playable_window,
                    allowRetry = true,
                    errorCode = errorType.errorCode.toString()
                )
            }
            PlayerError.ErrorType10k.Error10004 -> {
                showError(
                    message = R.string.player_error_concurrent_streams,
                    allowRetry = true,
                    errorCode = errorType.errorCode.toString()
                )
            }
            PlayerError.ErrorType90k.Error90000 -> {
                // Playback is paused before the mobile-network message is shown; this message is
                // shown without an error code.
                playerController.pause()
                showError(
                    message = R.string.player_error_stream_over_mobile_network_not_allowed,
                    allowRetry = true
                )
            }
            else -> {
                // Any other resolver error gets the generic message with its numeric code and a
                // retry button.
                showGenericError(errorCode = errorType.errorCode)
            }
        }
    }

    /**
     * Every branch yields Unit so the expression body type-checks; events other than errors and
     * Prepared are ignored.
     */
    fun onPlayerErrorState(playerEvent: VideoPlayerState): Unit = when (playerEvent) {
        is VideoPlayerState.VideoError -> if (checkNetworkConnection().not()) {
            handlePlayerError(playerEvent)
        } else Unit
        is VideoPlayerState.Prepared -> playerView.onBuffering(false)
        else -> Unit
    }

    fun handlePlayerError(videoError: VideoPlayerState.VideoError) {
        // Only the 20k and 30k groups pass the event's isHandled flag on, so an error already
        // handled elsewhere shows nothing for them; the 40k and 90k groups are shown regardless.
        when (val errorType = PlayerErrorMapper.videoErrorMapper(videoError)) {
            is PlayerError.ErrorType20k -> {
                showGenericError(
                    errorCode = errorType.errorCode,
                    isHandled = videoError.isHandled
                )
            }

            is PlayerError.ErrorType30k -> {
                // Error30004 gets the data-source message and every other 30k type the network
                // message; both offer a retry.
                val message = if (errorType is PlayerError.ErrorType30k.Error30004) {
                    R.string.player_data_source_error
                } else R.string.player_error_network
                showError(
                    isHandled = videoError.isHandled, message = message,
                    allowRetry = true, errorCode = errorType.errorCode.toString()
                )
            }

            is PlayerError.ErrorType90k -> {
                when (errorType) {
                    PlayerError.ErrorType90k.Error90000 -> {
                        // Same handling as the resolver's 90000 case: pause first, then the
                        // mobile-network message.
                        playerController.pause()
                        showError(
                            message = R.string.player_error_stream_over_mobile_network_not_allowed,
                            allowRetry = true
                        )
                    }
                    PlayerError.ErrorType90k.Error90001 -> {
                        showGenericError(errorCode = errorType.errorCode)
                    }
                    else -> {
                        showGenericError(errorCode = errorType.errorCode)
                    }
                }
            }

            is PlayerError.ErrorType40k -> {
                val isHandled = videoError.isHandled
                when (errorType) {
                    // DRM reset, expired licence, HTTP licence and Error30001Alt offer a retry;
                    // any other 40k type shows the generic DRM message without one.
                    PlayerError.ErrorType40k.Error40018 -> {
                        showError(
                            message = R.string.player_error_drm_reset,
                            allowRetry = true,
                            errorCode = errorType.errorCode.toString()
                        )
                    }
                    PlayerError.ErrorType40k.Error40001 -> {
                        showError(
                            message = R.string.player_error_drm_license_expired,
                            allowRetry = true,
                            errorCode = errorType.errorCode.toString()
                        )
                    }
                    is PlayerError.ErrorType40k.HttpLicenseError -> {
                        showError(
                            message = R.string.player_error_drm_http_license,
                            allowRetry = true,
                            errorCode = errorType.errorCode.toString()
                        )
                    }
                    is PlayerError.ErrorType40k.Error30001Alt -> {
                        showError(
                            message = R.string.player_error_network,
                            allowRetry = true,
                            errorCode = errorType.errorCode.toString()
                        )
                    }
                    else -> {
                        showError(
                            message = R.string.player_error_drm_generic,
                            allowRetry = false,
                            errorCode = errorType.errorCode.toString()
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    // The error view's back button.
    override fun onPlay() =
        playerView.onReady()

    // The error view's "Stop casting" button.
    override fun onPause() {
        // The cast session is ended only here, so playback retries on this device; the retry
        // button (onStop) keeps casting.
        castInteractor.endSession()
        // Stop casting runs the whole retry path after ending the session, so it also emits on
        // errorObservable.
        onStop()
    }

    // The error view's retry button.
    override fun onStop() {
        // When playback is not allowed, the views and the pending login flag stay as they are, and
        // only the emission below happens.
        if (streamOverMobileUseCase.isPlaybackAllowed()) {
            // Passes the remembered login error on, then clears it, so only the first allowed
            // retry after it sees true; for example, error 10000 sets the flag, the next retry
            // calls onBuffering(true), and a later retry calls onBuffering(false).
            playerView.onBuffering(loginErrorPending)
            loginErrorPending = false
            playerController.resume()
            playerView.onEnded()
        }
        // Emitted after the allowance check, whatever its outcome.
        errorSubject.onNext(Unit)
    }

    /**
     *
     * START: show the actual error
     *
     */
    private fun checkNetworkConnection(): Boolean = if (connectivityProvider.isConnected().not()) {
        // Reached only when offline; returning true tells callers, which negate the result, that
        // an error is already on screen and their own mapping is to be skipped.
        showError(
            message = R.string.player_error_network, allowRetry = true
        )
        true
    } else {
        false
    }

    // allowRetry is not used; generic errors always offer a retry
    private fun showGenericError(errorCode: Int, allowRetry: Boolean? = null, isHandled: Boolean = false) = showError(
        isHandled = isHandled,
        message = R.string.player_error_generic,
        allowRetry = true,
        errorCode = errorCode.toString()
    )

    private fun showError(
        isHandled: Boolean = false,
        message: Int,
        allowRetry: Boolean = false,
        errorCode: String = ""
    ) {
        // An error marked handled shows nothing and leaves buffering unchanged.
        if (isHandled.not()) {
            errorView.onStreamChanged(
                message,
                allowRetry,
                errorCode,
                // The "Stop casting" button is offered while casting.
                castInteractor.isCasting()
            )
            // Buffering stays on while the error is shown, until a resolver Success or a Prepared
            // event turns it off.
            playerView.onBuffering(true)
        }
    }

    // END

    companion object {
        /**
         *
         * Just a helper to do filtering
         *
         */
        val isErrorState = { playerEvent: VideoPlayerState ->
            playerEvent is VideoPlayerState.VideoError || playerEvent is VideoPlayerState.Prepared
        }
    }

}
