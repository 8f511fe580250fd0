/*
 * Builds an ExoPlayer MediaSource for one URI by mapping the item's integer stream type to a
 * manifest MIME type and attaching a DRM session manager when one is available.
 */
package app.player

import android.content.Context
import android.net.Uri
import app.drm.DrmSessionProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import f.a.player.item.MediaItem

class MediaDataSourceProvider(private val context: Context,
                              private val uri: Uri,
                              private val contentType: Int,
                              private val defaultUserAgent: String,
                              private val drmSessionManager: DrmSessionProvider) {

    /**
     * Puts an HTTP factory that shares a bandwidth meter inside a default factory, so local and
     * other non-HTTP URIs can be read as well.
     */
    fun createDataSourceFactory(context: Context): DataSource.Factory {
        val appContext = context.applicationContext
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val userAgent = Util.getUserAgent(context.applicationContext, "examplePlayer")
        val defaultHttpDataSourceFactory = DefaultHttpDataSourceFactory(userAgent, bandwidthMeter)
        return DefaultDataSourceFactory(appContext, null, defaultHttpDataSourceFactory)
    }

    /**
     * The source of [uri] as the engine's default factory builds it: DASH and HLS by their manifest
     * type, anything else as a progressive file, guarded by the item's DRM session manager if any.
     */
    fun buildDefaultMediaSource(): MediaSource {
        // For example, contentType 2 gives M3U8, while 4 or any unlisted value gives null, which
        // leaves the MIME type unset on the built item.
        val mimeType = when (contentType) {
            MediaItem.StreamType2.DASH.value -> MimeTypes.APPLICATION_MPD
            MediaItem.StreamType2.HLS.value -> MimeTypes.APPLICATION_M3U8
            else -> null
        }
        val factory = DefaultMediaSourceFactory(createDataSourceFactory(context))
        // When createSessionManager returns null, the factory keeps its own default DRM handling.
        drmSessionManager.createSessionManager()?.let { factory.setDrmSessionManager(it) }
        // Each call creates a new factory and data source chain, so repeated calls share no state.
        return factory.createMediaSource(
            com.google.android.exoplayer2.MediaItem.Builder().setUri(uri).setMimeType(mimeType).build()
        )
    }
}
