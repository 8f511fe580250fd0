/*
 * Loads a video by id as a Flowable, sending the client's request through the repository's
 * observable transformers.
 */
package app.playback

import app.sonic.SonicRepository
import com.veltavo.sonicclient.model.SVideo
import io.reactivex.Flowable

class VideoLoader(val sonicRepository: SonicRepository) {
    fun loadVideo(videoId: String): Flowable<SVideo> {
        return sonicRepository.applyObservableTransformers(sonicRepository.sonicClient.getVideo(videoId))
    }
}
