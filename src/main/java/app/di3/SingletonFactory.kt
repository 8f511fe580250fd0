/*
 * Hands Koin the LifecycleBridge object itself instead of constructing anything, so every
 * resolution yields that one instance.
 */
package app.di3

import f.a.b0.lifecycle.LifecycleBridge

object SingletonFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, LifecycleBridge> {
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): LifecycleBridge = LifecycleBridge
}
