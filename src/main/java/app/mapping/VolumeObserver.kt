/*
 * Publishes the music stream's volume as a 0.0–1.0 fraction whenever the observed content changes
 * or emitVolume is called. The BehaviorSubject replays the latest level to new subscribers.
 */
package app.mapping

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import io.reactivex.subjects.BehaviorSubject

class VolumeObserver(val context: Context) : ContentObserver(Handler()) {
    val volumeLevels = BehaviorSubject.create<Float>()

    private val audioManager: AudioManager? =
            context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /**
     * Falls back to 1.0 when no AudioManager is available, although emitVolume then emits nothing.
     */
    private val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.toFloat()
            ?: 1.0f

    override fun onChange(selfChange: Boolean) {
        emitVolume()
    }

    fun emitVolume() {
        audioManager?.let {
            val currentVolume = it.getStreamVolume(AudioManager.STREAM_MUSIC)
            // For example, volume 7 of a maximum 15 gives about 0.467.
            val currentVolumeLevel = currentVolume / maxVolume // 0.0 to 1.0
            volumeLevels.onNext(currentVolumeLevel)
        }
    }
}
