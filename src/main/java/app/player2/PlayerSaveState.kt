/*
 * Holds player state to save and restore: a restored flag plus a parcelable snapshot of
 * play-when-ready, window index and position.
 */
package app.player2

import android.os.Parcelable
import com.google.android.exoplayer2.C
import kotlinx.parcelize.Parcelize

class PlayerSaveState {
    var wasRestored = false

    var instanceState: InstanceState = InstanceState()

    @Parcelize
    data class InstanceState(
        var playWhenReady: Boolean = true,
        var currentWindowIndex: Int = 0,
        var currentPosition: Long = C.TIME_UNSET
    ) : Parcelable
}
