package app.di3

import app.player.error.recovery.RecoveryStrategyRegistry
import v.b.c.m.Scope

object PlaybackQueueDefinition : Function2<Scope, v.b.c.j.a, RecoveryStrategyRegistry> {
    /**
     * Creates a fresh RecoveryStrategyRegistry without consulting scope or params.
     */
    override fun invoke(scope: Scope, params: v.b.c.j.a): RecoveryStrategyRegistry =
        RecoveryStrategyRegistry()
}
