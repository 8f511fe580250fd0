/*
 * Drives a Google Cast receiver through the current session's remote media client, so every
 * control and query goes to whichever session the SessionManager holds at call time. Each call
 * uses null-safe access: with no session or no media client, commands do nothing and queries
 * return false. Loading turns CastContentData into a MediaInfo with generic metadata, a mapped
 * stream type, a duration and merged custom data JSON. It then asks the client to autoplay from a
 * start position that comes from the position provider or the content's metadata.
 */
package app.cast.player

import android.net.Uri
import app.ads.timeline.toMap
import app.cast2.CastMetadataProvider
import app.cast.model.CastContentData
import app.cast.model.CastCustomData
import app.cast.model.PositionProvider
import app.cast.util.logging.CastLogger
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.common.images.WebImage
import org.json.JSONObject

class RemoteCastPlayer(
    private val sessionManager: SessionManager,
    private val castMediaLoader: CastMetadataProvider
) : CastPlayer {

    /**
     * Passing true to endCurrentSession also stops casting on the receiver; when no connected
     * session exists, the call is skipped.
     */
    override fun endSession() {
        if (isConnected())
            sessionManager.endCurrentSession(true)
    }

    override fun pause() {
        sessionManager.currentCastSession?.remoteMediaClient?.pause()
    }

    override fun seekTo(positionMs: Long) {
        sessionManager.currentCastSession?.remoteMediaClient?.seek(
            MediaSeekOptions.Builder()
                .setPosition(positionMs)
                .build()
        )
    }

    override fun play() {
        sessionManager.currentCastSession?.remoteMediaClient?.play()
    }

    /**
     * Reports false when there is no current session.
     */
    override fun isConnected(): Boolean {
        return sessionManager.currentCastSession?.isConnected ?: false
    }

    override fun isPlayingAd(): Boolean {
        return sessionManager.currentCastSession?.remoteMediaClient?.isPlayingAd ?: false
    }

    override fun isPlaying(): Boolean {
        return sessionManager.currentCastSession?.remoteMediaClient?.isPlaying ?: false
    }

    override fun load(contentData: CastContentData, positionProvider: PositionProvider?) {

        // When metadata is absent, title and subtitle are sent as empty strings and no image is
        // added.
        val metaData = contentData.metadata
        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, metaData?.title ?: "")
        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, metaData?.subtitle ?: "")
        metaData?.image?.let { image ->
            mediaMetadata.addImage(WebImage(Uri.parse(image.src), image.width, image.height))
        }

        // The exhaustive when over the sealed StreamType means a new subtype must be mapped here
        // before this compiles.
        var remoteMedia = MediaInfo.Builder(contentData.contentId)
            .setContentUrl(contentData.contentUrl)
            .setContentType(contentData.contentType)
            .setStreamType(
                when(contentData.streamType) {
                    is CastContentData.StreamType.Buffered ->MediaInfo.STREAM_TYPE_BUFFERED
                    is CastContentData.StreamType.Live -> MediaInfo.STREAM_TYPE_LIVE
                }
            )
            .setMetadata(
                mediaMetadata
            )

        // Custom data, content marker data and extra custom data merged into one map
        val gson = castMediaLoader.gson
        // Kotlin map addition keeps the last value for a duplicate key, so
        // castMediaLoader.customData overrides listener entries, and both override the collection
        // id entry.
        val customData = gson.toMap(CastCustomData(contentData.collectionId)) +
                gson.toMap(castMediaLoader.listener) + castMediaLoader.customData

        // Any failure while building the JSON gives null, so the load still goes ahead, just
        // without custom data.
        var customDataJson = try {
            JSONObject(gson.toJson(customData))
        } catch (t: Throwable){
            null
        }

        // An empty JSON object is skipped as well, so custom data is only attached when it has at
        // least one key.
        if (customDataJson != null && customDataJson.length() > 0) {
            CastLogger.log("Custom data JSON: $customDataJson")
            remoteMedia = remoteMedia.setCustomData(customDataJson)
        }

        remoteMedia = remoteMedia.setStreamDuration(contentData.durationMs)

        // Asks for the cached player position; without a provider this is null.
        var currentPosition: Long? = positionProvider?.getPositionMs(true)
        // A zero or missing position falls back to metadata's startPositionMs, then 0: provider 0
        // with start 30000 loads at 30000, while provider 12000 loads at 12000 whatever the start
        // is.
        if (currentPosition == null || currentPosition == 0L) {
            currentPosition = contentData.metadata?.startPositionMs ?: 0L
        }

        CastLogger.log("DiscoPlayer- load() current player position: $currentPosition")

        // If there is no current session or media client at this point, nothing is loaded and no
        // error is raised.
        castMediaLoader.sessionManager.currentCastSession?.remoteMediaClient?.load(
            remoteMedia.build(),
            MediaLoadOptions.Builder()
                .setAutoplay(true)
                .setPlayPosition(currentPosition)
                .build()
        )

    }

}
