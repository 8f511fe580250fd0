/*
 * Returns a new SessionManager2 with no dependencies. Whether callers share one instance depends
 * on how the definition is registered.
 */
package app.di3

import app.session.SessionManager2

object EmptyServiceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, SessionManager2> {
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): SessionManager2 = SessionManager2()
}
