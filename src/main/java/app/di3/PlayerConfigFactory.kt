/*
 * Builds a PlayerEventBridge for Koin from the PlayerEvent-qualified BehaviorStateHolder, the
 * PlayerInfoEvent-qualified SubjectHolder and an ErrorRecoveryUseCase.
 */
package app.di3

import app.player.BehaviorStateHolder
import app.player.SubjectHolder
import app.player.error.recovery.ErrorRecoveryUseCase
import app.media.core.player.api.PlayerEvent
import app.media.core.player.api.PlayerInfoEvent
import app.player2.PlayerEventBridge
import org.koin.core.qualifier.TypeQualifier

object PlayerConfigFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, PlayerEventBridge> {
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): PlayerEventBridge =
    PlayerEventBridge(
        p1.get(BehaviorStateHolder::class, TypeQualifier(PlayerEvent::class), null),
        p1.get(SubjectHolder::class, TypeQualifier(PlayerInfoEvent::class), null),
        errorRecoveryHandler = p1.get(ErrorRecoveryUseCase::class, null, null)
    )
}
