package app.di3

import app.cast.caption.CaptionTracks
import app.player.trackselection.CaptionTrackPresenter
import app.player2.PlayerEventBridge
import kotlin.jvm.functions.Function2

object PairedControllerFactory : Function2<v.b.c.m.a, v.b.c.j.a, CaptionTrackPresenter> {
  /**
   * Needs CaptionTracks plus a PlayerEventBridge; p2 is not read.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): CaptionTrackPresenter = CaptionTrackPresenter(p1.c(CaptionTracks::class, null, null), p1.c(PlayerEventBridge::class, null, null))
}
