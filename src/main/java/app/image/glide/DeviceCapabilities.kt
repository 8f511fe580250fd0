/*
 * Holds device services and sample media formats keyed by the client's capability types. Each
 * property is built on first access and reused after that. The formats describe a 360 by 360 video
 * stream or a 44.1 kHz stereo audio stream, so they can be checked against the codec list.
 */
package app.image.glide

import android.content.Context
import android.media.MediaCodecList
import android.media.MediaFormat
import android.view.WindowManager
import com.veltavo.sonicclient.model.SHwDecodingCapabilityType
import com.veltavo.sonicclient.model.SSoundCapabilityType

class DeviceCapabilities(private val context: Context) {

  companion object {
    const val DEFAULT_VIDEO_W = 360
    const val DEFAULT_VIDEO_H = 360
  }

  val windowManager: WindowManager? by lazy {
    // Null when the system service cannot be cast to WindowManager.
    context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
  }

  val mediaCodecList: MediaCodecList by lazy {
    // ALL_CODECS lists every codec on the device, not only those suited to regular playback.
    MediaCodecList(MediaCodecList.ALL_CODECS)
  }

  /**
   * One AVC, HEVC and VP9 format each, all at the default 360 by 360 size.
   */
  val videoFormats: Map<SHwDecodingCapabilityType, MediaFormat> by lazy {
    mapOf(
        SHwDecodingCapabilityType.H264 to
            MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, DEFAULT_VIDEO_W, DEFAULT_VIDEO_H),
        SHwDecodingCapabilityType.H265 to
            MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, DEFAULT_VIDEO_W, DEFAULT_VIDEO_H),
        SHwDecodingCapabilityType.VP9 to
            MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_VP9, DEFAULT_VIDEO_W, DEFAULT_VIDEO_H)
    )
  }

  val audioFormats: Map<SSoundCapabilityType, MediaFormat> by lazy {
    // Both Dolby entries use 44,100 Hz and 2 channels.
    mapOf(
        SSoundCapabilityType.DOLBY_DIGITAL_PLUS to
            MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_EAC3, 44_100, 2),
        SSoundCapabilityType.DOLBY_DIGITAL to
            MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AC3, 44_100, 2)
    )
  }
}
