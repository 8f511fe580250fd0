package com.diy.watcher

import android.media.MediaCodecInfo
import android.media.MediaFormat
import com.google.android.exoplayer2.C
import contentapi.ContentApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import java.nio.ByteBuffer
import java.util.UUID
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * DRM: an episode whose playback info has DRM on (Tile Backsplash: its stream declares a Widevine key)
 * plays with the item's DRM session, whose licence request, carrying the item's DRM token, reaches
 * the licence URL the server gave.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class, ShadowMediaDrm::class])
class DrmJobTest : AppTestBase() {

    @Test
    fun aProtectedEpisodeGetsItsLicenceFromTheServer() {
        // a device's H.264 decoder, so that the engine reads the stream's protected video
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("device.avc.decoder")
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 16, 16))
                .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())
        openPlayer("diy-go-app://video/kitchen-makeovers-s1e2")

        waitUntil { ContentApiServer.licences(baseUrl).isNotEmpty() }
        assertEquals(listOf("drm-video-kitchen-makeovers-s1e2"), ContentApiServer.licences(baseUrl))
        // the key request was made for the stream's declared Widevine key
        val init = ShadowMediaDrm.keyRequests.single()
        assertEquals(C.WIDEVINE_UUID, ByteBuffer.wrap(init, 12, 16).let { UUID(it.long, it.long) })
    }
}
