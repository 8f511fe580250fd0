/*
 * Republishes each player volume change on volumeSubject. Subscribers see only the changes made
 * after they subscribe.
 */
package app.player2

import app.mapping.VolumeObserver
import com.google.android.exoplayer2.audio.AudioListener
import io.reactivex.subjects.PublishSubject

class VolumeChangeRelay(
    val volumeObserver: VolumeObserver
) : AudioListener {

    val volumeSubject: PublishSubject<Float> = PublishSubject.create<Float>()

    override fun onVolumeChanged(volume: Float) {
        volumeSubject.onNext(volume)
    }
}
