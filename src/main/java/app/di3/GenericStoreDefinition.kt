package app.di3

import app.player.SubjectHolder
import v.b.c.m.Scope

/**
 * Each call builds a separate SubjectHolder; scope and params are ignored.
 */
object GenericStoreDefinition : Function2<Scope, v.b.c.j.a, SubjectHolder<Any?>> {
    override fun invoke(scope: Scope, params: v.b.c.j.a): SubjectHolder<Any?> = SubjectHolder<Any?>()
}
