/*
 * Models the three pause-ad outcomes, error, hidden and shown, as subclasses of one sealed type,
 * so a `when` over them is exhaustive. Each variant pairs a PauseAdEventData, which supplies the
 * ad and the stream identity values, with a StreamEventData, which supplies timing. The getters
 * only forward to these two objects, so an event reflects whatever they hold. Equality and hashing
 * cover exactly the constructor values, and a variant never equals another variant even when both
 * wrap the same data.
 */
package ads.beacon.event

import ads.vast.common.Instant
import ads.vast.model.PauseAd
import app.ads.timeline.describeAdProgress
import app.playback.model.PlaybackTrigger
import app.playback.model.StreamType as StreamType2

/**
 * As a PlayerEvent2, each variant has a fixed name string, and as a StreamEventProvider it exposes
 * both a playback context and a stream position.
 */
sealed class PauseAdEvent : PlayerEvent2(), PlayerEvent.PauseAdEvent, StreamEventProvider {
  class PauseAdError(
      val data: PauseAdEventData,
      val streamEventData: StreamEventData,
      val exception: Exception
  ) : PauseAdEvent() {
    override val name: String = "pause-ad-error"

    override val providerName: String
      get() = data.providerName

    override val ad: PauseAd
      get() = data.ad

    /**
     * streamContext comes from the event's time, while streamPosition below comes from its
     * triggerTime, so the two can hold different moments.
     */
    override val streamContext: PlaybackTime
      get() = streamEventData.time

    override val streamProviderSessionId: String?
      get() = data.streamProviderSessionId

    override val streamType: StreamType2
      get() = data.streamType

    override val videoId: String
      get() = data.videoId

    override val trigger: PlaybackTrigger
      get() = data.trigger

    override val streamPosition: Instant
      get() = streamEventData.triggerTime

    /**
     * A null exception message appears as the text "null" after "Error:", following Kotlin string
     * templates.
     */
    override fun toString(): String =
        "${describeAdProgress(this)} | Error: ${exception.message}"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PauseAdError) return false

      if (data != other.data) return false
      if (streamEventData != other.streamEventData) return false
      // Exception does not override equals, so this normally holds only when both events carry the
      // same exception object.
      if (exception != other.exception) return false

      return true
    }

    override fun hashCode(): Int {
      var result = data.hashCode()
      result = 31 * result + streamEventData.hashCode()
      result = 31 * result + exception.hashCode()
      return result
    }
  }

  class PauseAdHidden(
      val data: PauseAdEventData,
      val streamEventData: StreamEventData
  ) : PauseAdEvent() {
    override val name: String = "pause-ad-hidden"

    override val providerName: String
      get() = data.providerName

    override val ad: PauseAd
      get() = data.ad

    override val streamContext: PlaybackTime
      get() = streamEventData.time

    override val streamProviderSessionId: String?
      get() = data.streamProviderSessionId

    override val streamType: StreamType2
      get() = data.streamType

    override val videoId: String
      get() = data.videoId

    override val trigger: PlaybackTrigger
      get() = data.trigger

    override val streamPosition: Instant
      get() = streamEventData.triggerTime

    /**
     * The hidden event's text is only the ad progress description, with no marker for being
     * hidden, so the shown event yields identical text for the same ad and position.
     */
    override fun toString(): String = describeAdProgress(this)

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PauseAdHidden) return false

      if (data != other.data) return false
      if (streamEventData != other.streamEventData) return false

      return true
    }

    override fun hashCode(): Int {
      var result = data.hashCode()
      result = 31 * result + streamEventData.hashCode()
      return result
    }
  }

  class PauseAdShown(
      val data: PauseAdEventData,
      val streamEventData: StreamEventData
  ) : PauseAdEvent() {
    override val name: String = "pause-ad-shown"

    override val providerName: String
      get() = data.providerName

    override val ad: PauseAd
      get() = data.ad

    override val streamContext: PlaybackTime
      get() = streamEventData.time

    override val streamProviderSessionId: String?
      get() = data.streamProviderSessionId

    override val streamType: StreamType2
      get() = data.streamType

    override val videoId: String
      get() = data.videoId

    override val trigger: PlaybackTrigger
      get() = data.trigger

    override val streamPosition: Instant
      get() = streamEventData.triggerTime

    override fun toString(): String =
        "${describeAdProgress(this)}"

    override fun equals(other: Any?): Boolean {
      // An identity match returns early before the type check and field comparisons.
      if (this === other) return true
      if (other !is PauseAdShown) return false

      if (data != other.data) return false
      if (streamEventData != other.streamEventData) return false

      return true
    }

    override fun hashCode(): Int {
      var result = data.hashCode()
      result = 31 * result + streamEventData.hashCode()
      return result
    }
  }
}
