/*
 * Declares four playback lookups, either by plain id with an analytics flag or by a prebuilt info
 * object, each returning a Flowable of video or channel responses.
 */
package app.sonic.resolver

import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponse
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SPlaybackResponse
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3

interface PlaybackResolverDelegate{
    fun getVideoPlayback(id: String, analytics: Boolean): io.reactivex.Flowable<SPlaybackResponse>
    /**
     * SonicPlaybackSource reads only the first emission of these V3 streams, so any later
     * emissions are ignored.
     */
    fun getVideoPlaybackV3(sVideoPlaybackInfo: SVideoPlaybackInfo): io.reactivex.Flowable<SVideoPlaybackResponseV3>
    fun getChannelPlaybackV3(sChannelPlaybackInfo: SChannelPlaybackInfo): io.reactivex.Flowable<SChannelPlaybackResponseV3>
    fun getChannelPlayback(id: String, analytics: Boolean): io.reactivex.Flowable<SChannelPlaybackResponse>
}
