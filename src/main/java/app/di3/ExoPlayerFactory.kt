package app.di3

import android.content.Context
import app.logging.PlayerLog
import app.mapping.PlaybackLoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.util.Assertions
import kotlin.jvm.functions.Function2

object ExoPlayerFactory : Function2<v.b.c.m.a, v.b.c.j.a, SimpleExoPlayer> {
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): SimpleExoPlayer {
      val context = p1.c<Context>(Context::class, null, null)

      // A Builder allows build() only once, so each invocation creates its own.
      val builder = SimpleExoPlayer.Builder(context)
              .setTrackSelector(p1.c(DefaultTrackSelector::class, null, null))
      Assertions.checkState(true)
      // true trims memory on reset; each allocation hands out 65536-byte (64 KiB) segments.
      val allocator = DefaultAllocator(true, 65536)
      // This log text repeats the load-control numbers literally, so update it whenever those
      // arguments change.
      PlayerLog.debug("VST: createDefaultLoadControl bufferForPlaybackMs: 500, bufferForPlaybackAfterRebufferMs: 2000, minBufferAudioMs: 40000, minBufferVideoMs: 50000, targetBufferBytes: -1, prioritizeTimeOverSizeThresholds: true")
      // buffer values in the order logged: min audio, min video, then playback and rebuffer thresholds
      return builder
              .setLoadControl(PlaybackLoadControl(allocator, 40000, 50000, 50000, 500, 2000, -1, true, 0, false))
              .build()
  }
}
