package app.di3

import f.a.b0.network.NetworkAllowance
import app.player.BehaviorStateHolder
import app.player.SubjectHolder
import app.media.core.player.api.PlayerEvent
import app.media.core.player.api.PlayerInfoEvent
import app.player.playlist.ContentResolverImpl
import app.session.SessionIdProvider
import kotlin.jvm.functions.Function2
import v.b.c.k.c

object CompositeHandlerFactory : Function2<v.b.c.m.a, v.b.c.j.a, ContentResolverImpl> {
  /**
   * Argument order matters: player event holder, info event holder, session ids, then network
   * allowance. Only the two holders pass an event class as the second argument.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): ContentResolverImpl =
    ContentResolverImpl(
        p1.c(BehaviorStateHolder::class, c(PlayerEvent::class), null),
        p1.c(SubjectHolder::class, c(PlayerInfoEvent::class), null),
        p1.c(SessionIdProvider::class, null, null),
        p1.c(NetworkAllowance::class, null, null)
    )
}
