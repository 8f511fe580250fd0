package app.di.modules5

import app.iap.IapAnalyticsEventPublisher
import v.b.c.m.Scope

object WrapperFactory : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        // Builds the publisher from one dependency, resolved by parameter type.
        return IapAnalyticsEventPublisher(scope.get())
    }
}
