package app.playback.holder

import app.sonic.SonicRepository
import io.reactivex.Completable

/**
 * Keeps the given SonicRepository as a private property of this instance and reports playback
 * progress through it.
 */
class SonicRepositoryHolder(private val sonicRepository: SonicRepository) {

    /**
     * Reports the position of the playing video, or of the channel when [isChannel] is set. The
     * first report of a playback is posted, later ones are put.
     */
    fun reportPlaybackPosition(
        isChannel: Boolean,
        isFirstReport: Boolean,
        mediaId: String,
        channelId: String,
        positionMs: Long
    ): Completable {
        val api = sonicRepository.sonicClient.api
        val kind = if (isChannel) "channel" else "video"
        val id = if (isChannel) channelId else mediaId
        val report = if (isFirstReport) {
            api.postPlaybackProgress(kind, id, positionMs)
        } else {
            api.putPlaybackProgress(kind, id, positionMs)
        }
        return with(sonicRepository) { report.applyCompletableTransformers() }
    }
}
