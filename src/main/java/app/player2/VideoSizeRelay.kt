/*
 * Turns player video size callbacks into an Rx stream of width and height, dropping the rotation
 * and pixel ratio.
 */
package app.player2

import app.media.core.player.api.VideoSize2 as VideoSize
import com.google.android.exoplayer2.video.VideoListener
import io.reactivex.subjects.PublishSubject

class VideoSizeRelay : VideoListener {

    /**
     * This is a PublishSubject, so subscribers receive only the sizes emitted after they
     * subscribe.
     */
    private val videoSizeSubject: PublishSubject<VideoSize> = PublishSubject.create<VideoSize>()
    val sizeObservable: io.reactivex.Observable<VideoSize> = videoSizeSubject

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) =
        videoSizeSubject.onNext(VideoSize(width, height))
}
