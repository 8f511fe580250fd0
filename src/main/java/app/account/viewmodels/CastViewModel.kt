/*
 * Tracks whether this device can cast and how the session stands, exposed as LiveData of a local
 * four-value state. The CastContext is fetched once, only outside TV mode and with Play services
 * present. The listener added in init keeps the LiveData current and logs a cast-success event on
 * entering CONNECTED. onCleared removes the listener.
 */
package app.account.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.timeline.isTelevisionUiMode
import app.analytics.events.InteractionTracker
import app.cast.auth.CastAvailabilityHolder
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.enums.CastType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.cast.framework.CastState as GmsCastState

class CastViewModel(castContextProvider: CastAvailabilityHolder) : ViewModel() {
    /**
     * Null when in TV UI mode, without Play services, or when the probe throws; every member reads
     * it with ?., and null maps to UNAVAILABLE.
     */
    val castContext: CastContext? = run {
        val context = castContextProvider.context
        val googlePlayServicesAvailable =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        // Probing the shared instance throws when casting can't be set up on this device
        val castAvailable = !context.isTelevisionUiMode && googlePlayServicesAvailable && try {
            CastContext.getSharedInstance(context)
            true
        } catch (e: Exception) {
            false
        }
        if (castAvailable) CastContext.getSharedInstance(castContextProvider.context) else null
    }
    val castState = MutableLiveData<CastState>()

    /**
     * No Cast framework state uses -1, so the first CONNECTED report after creation is tracked.
     */
    var lastCastState = -1
    val castStateListener = object : CastStateListener {
        override fun onCastStateChanged(newState: Int) {
            castState.setValue(getCastState())
            // Only a change into CONNECTED logs: CONNECTING then CONNECTED logs once, while a
            // repeated CONNECTED report logs nothing.
            if (newState != lastCastState && newState == GmsCastState.CONNECTED) {
                InteractionTracker().videoPlayerTracker.trackCastEvent(
                        VideoPlayerPayload.ActionType.CAST_SUCCESS,
                        CastType.CHROMECAST,
                        PlaybackType.USER_INITIATED
                )
            }
            // Updated after the check so the comparison sees the previous state.
            lastCastState = newState
        }
    }

    init {
        // Seeds the LiveData before the listener exists, so observers get a value even if no
        // change ever arrives.
        castState.value = getCastState()
        castContext?.addCastStateListener(castStateListener)
    }

    override fun onCleared() {
        // The shared CastContext outlives this view model, so the listener must be removed here.
        castContext?.removeCastStateListener(castStateListener)
    }

    fun getCastState(): CastState {
        return castContext?.let {
            // NO_DEVICES_AVAILABLE and any other framework value fall to UNAVAILABLE.
            when (it.castState) {
                GmsCastState.CONNECTED -> CastState.CONNECTED
                GmsCastState.CONNECTING -> CastState.CONNECTING
                GmsCastState.NOT_CONNECTED -> CastState.NOT_CONNECTED
                else -> CastState.UNAVAILABLE
            }
        } ?: CastState.UNAVAILABLE
    }

    enum class CastState { UNAVAILABLE, NOT_CONNECTED, CONNECTING, CONNECTED }
}
