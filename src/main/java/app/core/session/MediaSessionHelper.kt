package app.core.session

import ads.ssai.overlay.CastPositionMapper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import app.core.session.permission.PermissionRequester
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.veltavo.player.api.session.MediaSessionEvent
import f.a.player.item.MediaItem
import io.reactivex.Observable

/**
 * Holds the player's media session. The player controller releases [compat] and [connector]
 * when it tears the player down; [preinitWithMetadata] opens them again for the next item.
 */
class MediaSessionHelper(
    private val permissionChecker: PermissionChecker,
    private val castPositionMapper: CastPositionMapper,
    private val permissionRequester: PermissionRequester
) {
    var compat: MediaSessionCompat? = null
    var connector: MediaSessionConnector? = null

    /**
     * The commands the session dispatches to the player; the stream outlives each session.
     */
    val commands: Observable<MediaSessionEvent> = permissionRequester.commands

    /**
     * Connects the player to the session, opening it when needed, and publishes the item's
     * metadata before its source is prepared.
     */
    fun preinitWithMetadata(player: Player?, mediaItem: MediaItem) {
        val session = compat ?: permissionChecker.createSession().also { compat = it }
        val sessionConnector = connector ?: MediaSessionConnector(session).also {
            it.setControlDispatcher(permissionRequester)
            connector = it
        }
        sessionConnector.setPlayer(player)
        session.setMetadata(mediaItem.toMediaMetadata())
        session.isActive = true
    }

    private fun MediaItem.toMediaMetadata(): MediaMetadataCompat =
        MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, metadata?.title.orEmpty())
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, metadata?.title.orEmpty())
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, metadata?.subTitle.orEmpty())
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, metadata?.thumbnailUrl.orEmpty())
            .build()
}
