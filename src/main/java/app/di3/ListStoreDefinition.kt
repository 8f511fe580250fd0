package app.di3

import app.player.SubjectHolder
import v.b.c.m.Scope

object ListStoreDefinition : Function2<Scope, v.b.c.j.a, SubjectHolder<Any?>> {
    /**
     * A new SubjectHolder per call; nothing is read from scope or params.
     */
    override fun invoke(scope: Scope, params: v.b.c.j.a): SubjectHolder<Any?> = SubjectHolder<Any?>()
}
