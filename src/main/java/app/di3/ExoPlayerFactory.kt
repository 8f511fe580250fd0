/*
 * Builds a SimpleExoPlayer for Koin. It takes the Context and DefaultTrackSelector from the scope
 * and installs a load control with fixed buffer durations over an allocator of 64 KiB segments. It
 * logs those values, then builds the player.
 */
package app.di3

import android.content.Context
import app.logging.DiscoPlayerLog as PlayerLog
import app.mapping.PlaybackLoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.util.Assertions

object ExoPlayerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, SimpleExoPlayer> {
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): SimpleExoPlayer {
      val context = p1.get<Context>(Context::class, null, null)

      // The selector is the same DefaultTrackSelector type that TrackSelectorFactory hands to
      // TrackSelectionController.
      val builder = SimpleExoPlayer.Builder(context)
              .setTrackSelector(p1.get(DefaultTrackSelector::class, null, null))
      Assertions.checkState(true)
      // The first argument, true, trims the allocator on reset. 65536 is the size in bytes of each
      // individual allocation.
      val allocator = DefaultAllocator(true, 65536)
      // The figures in this message are literals and are not read back from the load control, so
      // changing an argument means editing this string too.
      PlayerLog.debug("VST: createDefaultLoadControl bufferForPlaybackMs: 500, bufferForPlaybackAfterRebufferMs: 2000, minBufferAudioMs: 40000, minBufferVideoMs: 50000, targetBufferBytes: -1, prioritizeTimeOverSizeThresholds: true")
      // buffer values in the order logged: min audio, min video, then playback and rebuffer thresholds
      return builder
              .setLoadControl(PlaybackLoadControl(allocator, 40000, 50000, 50000, 500, 2000, -1, true, 0, false))
              .build()
  }
}
