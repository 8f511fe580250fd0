/*
 * Builds a ContentResolverImpl for Koin from four scope lookups: the PlayerEvent-qualified
 * BehaviorStateHolder, the PlayerInfoEvent-qualified SubjectHolder, and the unqualified
 * SessionIdProvider and NetworkAllowance.
 */
package app.di3

import f.a.b0.network.NetworkAllowance
import app.player.BehaviorStateHolder
import app.player.SubjectHolder
import app.media.core.player.api.PlayerEvent
import app.media.core.player.api.PlayerInfoEvent
import app.player.playlist.ContentResolverImpl
import app.session.SessionIdProvider
import org.koin.core.qualifier.TypeQualifier

object CompositeHandlerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ContentResolverImpl> {
  /**
   * Arguments are positional, so their order must follow the ContentResolverImpl constructor. The
   * two holders are told apart only by their qualifier types.
   */
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): ContentResolverImpl =
    ContentResolverImpl(
        p1.get(BehaviorStateHolder::class, TypeQualifier(PlayerEvent::class), null),
        p1.get(SubjectHolder::class, TypeQualifier(PlayerInfoEvent::class), null),
        p1.get(SessionIdProvider::class, null, null),
        p1.get(NetworkAllowance::class, null, null)
    )
}
