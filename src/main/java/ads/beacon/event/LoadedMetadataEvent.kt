/*
 * Carries what is known once a stream's metadata has loaded: the coordinator data, the loaded
 * metadata, the provider and an optional playback response. Stream identity values such as
 * provider name, session id, stream type, video id and trigger are not stored separately but read
 * through from the coordinator data on every access.
 */
package ads.beacon.event

import app.playback.model.MetadataProvider
import app.playback.model.PlaybackResponse
import app.playback.model.PlaybackTrigger
import app.playback.model.StreamType as StreamType2
import app.playback.model.VideoMetadata

/**
 * Event raised once the stream's metadata has loaded, carrying the [VideoMetadata], the
 * [MetadataProvider] and the optional "streamInfo".
 */
class LoadedMetadataEvent(
    val data: CoordinatorEventData,
    val videoMetadata: VideoMetadata,
    val ssaiProvider: MetadataProvider,
    val streamInfo: PlaybackResponse?
) : PlayerEvent2(),
    PlayerEvent {
  override val name: String = "loadedmetadata"

  override val providerName: String
    get() = data.providerName

  override val streamProviderSessionId: String?
    get() = data.streamProviderSessionId

  override val streamType: StreamType2
    get() = data.streamType

  override val videoId: String
    get() = data.videoId

  /**
   * The trigger is the coordinator's playbackStartedBy value under the name the interface expects.
   */
  override val trigger: PlaybackTrigger
    get() = data.playbackStartedBy

  override fun toString(): String = "Loaded Metadata: $videoMetadata"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoadedMetadataEvent) return false

    if (data != other.data) return false
    if (videoMetadata != other.videoMetadata) return false
    // The provider is compared by reference, so two events with equal metadata differ unless they
    // share the same provider instance; equal instances still hash alike.
    if (ssaiProvider !== other.ssaiProvider) return false
    if (streamInfo != other.streamInfo) return false

    return true
  }

  override fun hashCode(): Int {
    var result = data.hashCode()
    result = 31 * result + videoMetadata.hashCode()
    result = 31 * result + ssaiProvider.hashCode()
    // A null streamInfo contributes 0, so events that both lack it hash the same way.
    result = 31 * result + (streamInfo?.hashCode() ?: 0)
    return result
  }
}
