package app.di3

import app.player.SubjectHolder
import v.b.c.m.Scope

object GenericCacheDefinition : Function2<Scope, v.b.c.j.a, SubjectHolder<Any?>> {
    /**
     * Same as the other SubjectHolder definitions; each call yields its own instance.
     */
    override fun invoke(scope: Scope, params: v.b.c.j.a): SubjectHolder<Any?> = SubjectHolder<Any?>()
}
