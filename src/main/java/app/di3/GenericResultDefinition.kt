package app.di3

import app.player.BehaviorStateHolder
import v.b.c.m.Scope

object GenericResultDefinition : Function2<Scope, v.b.c.j.a, BehaviorStateHolder<Any?>> {
    /**
     * A new BehaviorStateHolder per call; scope and params are unused.
     */
    override fun invoke(scope: Scope, params: v.b.c.j.a): BehaviorStateHolder<Any?> = BehaviorStateHolder<Any?>()
}
