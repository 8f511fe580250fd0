/*
 * Builds a JSON description of the device from its display mode, a DRM-backed device id, decoder
 * lookups and display HDR support. Each property is lazy, so its work runs once on first read.
 * Reading deviceInfo pulls in deviceId and screenSize. The video and audio format maps come from
 * DeviceCapabilities: each entry's value is looked up for a decoder, and the key is what gets
 * reported.
 */
package app.image.glide

import android.content.Context
import android.media.MediaDrm
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.view.Display
import com.veltavo.sonicclient.model.SDeviceInfo
import com.veltavo.sonicclient.model.SHdrCapabilityType
import com.veltavo.sonicclient.model.SSize
import com.veltavo.sonicclient.model.SSoundCapabilityType
import com.veltavo.sonicclient.model.toJsonString
import com.google.android.exoplayer2.util.Util
import java.util.Locale
import java.util.UUID

class DeviceInfoProvider(val context: Context, val deviceCapabilities: DeviceCapabilities) {

    /**
     * The current display mode size. It is reused below as both the screen size and the player
     * size.
     */
    val screenSize by lazy {
        Util.getCurrentDisplayModeSize(context).let {
            SSize(it.x, it.y)
        }
    }

    /**
     * Reads the DRM unique id bytes and Base64-encodes them. Trimming removes the trailing newline
     * that Base64.DEFAULT appends. Any Throwable, such as an unsupported scheme, falls back to the
     * Android ID.
     */
    private val deviceId: String by lazy {
        try {

            val wideVineDrm = MediaDrm(WIDEVINE_UUID)
            val wideVineId = try {
                wideVineDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            } finally {
                // The finally block releases the MediaDrm object even when reading the property
                // throws, before the fallback runs.
                wideVineDrm.close()
            }
            Base64.encodeToString(wideVineId, Base64.DEFAULT).trim()

        } catch (e: Throwable) {
            // Fall back to the Android ID when the Widevine id is unavailable
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
    }

    val deviceInfo by lazy {
        SDeviceInfo().apply {
            drmSupported = true
            deviceId = this@DeviceInfoProvider.deviceId
            screen = screenSize
            player = screenSize

            // Keeps only the keys of video formats that have a decoder whose name counts as
            // hardware. Formats with no decoder at all are dropped.
            hwDecodingCapabilities = deviceCapabilities.videoFormats
                .filter { format ->
                    val decoder = deviceCapabilities.mediaCodecList.findDecoderForFormat(format.value)
                        ?: return@filter false

                    // Locale.US keeps the prefix checks independent of the default locale, for
                    // example a Turkish dotless i.
                    val name = decoder.lowercase(Locale.US)

                    // Software-only decoders do not count as hardware decoding
                    val isSW = (
                            name.startsWith("omx.google.") ||
                                    name.startsWith("omx.ffmpeg.") ||
                                    (name.startsWith("omx.sec.") && name.contains(".sw.")) ||
                                    name == "omx.qcom.video.decoder.hevcswvdec" ||
                                    name.startsWith("c2.android.") ||
                                    name.startsWith("c2.google.") ||
                                    (!name.startsWith("omx.") && !name.startsWith("c2."))
                            )

                    // The arc. check must come first, because a name like "arc.avc.decoder" would
                    // otherwise be marked software by the last isSW clause, since it has neither
                    // an omx. nor a c2. prefix.
                    when {
                        name.startsWith("arc.") -> true
                        isSW -> false
                        else -> true
                    }
                }
                .map { it.key }

            // HDR is queried only on API 24 and later. SDR is always first, followed by Dolby
            // Vision and then HDR10 when the display reports them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                val hdrDisplay = deviceCapabilities.windowManager?.defaultDisplay
                val supportedHdrTypes = hdrDisplay?.hdrCapabilities?.supportedHdrTypes
                hdrCapabilities = mutableListOf(SHdrCapabilityType.SDR).apply {

                    // Comparing with true treats a missing window manager, display or type array
                    // as unsupported.
                    if (supportedHdrTypes?.contains(Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) == true) {
                        add(SHdrCapabilityType.DOLBY_VISION)
                    }

                    if (supportedHdrTypes?.contains(Display.HdrCapabilities.HDR_TYPE_HDR10) == true) {
                        add(SHdrCapabilityType.HDR10)
                    }
                }
            }
            else {
                hdrCapabilities = listOf(SHdrCapabilityType.SDR)
            }

            // STEREO is always listed. Audio formats are added whenever any decoder exists, with
            // no hardware check.
            soundCapabilities = mutableListOf(SSoundCapabilityType.STEREO)
                .apply {
                    addAll(
                        deviceCapabilities.audioFormats.filter { format ->
                            deviceCapabilities.mediaCodecList.findDecoderForFormat(format.value) != null
                        }.map { it.key }
                    )
                }

        }.toJsonString()
    }

    companion object {
        /**
         * The DRM scheme UUID passed to MediaDrm when reading the device id.
         */
        val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
    }
}
