package app.player

import android.content.Context
import android.net.Uri
import app.drm.DrmSessionProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util

class MediaDataSourceProvider(private val context: Context,
                              private val uri: Uri,
                              private val contentType: Int,
                              private val defaultUserAgent: String,
                              private val drmSessionManager: DrmSessionProvider) {

    /**
     * Each call builds a new bandwidth meter and a user agent built from examplePlayer.
     */
    fun createDataSourceFactory(context: Context): DataSource.Factory {
        val appContext = context.applicationContext
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val userAgent = Util.getUserAgent(context.applicationContext, "examplePlayer")
        val defaultHttpDataSourceFactory = DefaultHttpDataSourceFactory(userAgent, bandwidthMeter)
        // File, asset and content URIs are read directly; network URIs go through the HTTP
        // factory.
        return DefaultDataSourceFactory(appContext, null, defaultHttpDataSourceFactory)
    }
}
