/*
 * Keeps one NextVideo settings object and overwrites its video with each onStateChanged argument,
 * so the latest call wins.
 */
package app.account.flow

import app.article.model.Video
import app.playback.VideoMapper
import app.subscription.model.NextVideo

class NextVideosViewModel(private val getNextVideosUseCase: VideoMapper) {

    var subscriptionSettings = NextVideo()

    fun onStateChanged(video: Video) {
        subscriptionSettings.video = video
    }
}
