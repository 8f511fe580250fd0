package app.di3

import f.a.b0.network.DefaultNetworkAllowance
import v.b.c.m.Scope

object CacheWrapperDefinition : Function2<Scope, v.b.c.j.a, DefaultNetworkAllowance> {
    /**
     * The single constructor argument is resolved from scope by its parameter type.
     */
    override fun invoke(scope: Scope, params: v.b.c.j.a): DefaultNetworkAllowance =
        DefaultNetworkAllowance(
            scope.get()
        )
}
