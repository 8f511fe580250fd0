package app.di3

import app.player.SubjectHolder
import v.b.c.m.Scope

object GenericListDefinition : Function2<Scope, v.b.c.j.a, SubjectHolder<Any?>> {
    /**
     * Returns a new SubjectHolder each time; nothing is taken from scope.
     */
    override fun invoke(scope: Scope, params: v.b.c.j.a): SubjectHolder<Any?> =
        SubjectHolder<Any?>()
}
