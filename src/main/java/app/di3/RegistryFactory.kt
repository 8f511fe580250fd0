/*
 * Returns a new PartnerLogoPresenter with no dependencies. Sharing depends on how the definition
 * is registered.
 */
package app.di3

import app.partnerlogo.PartnerLogoPresenter

object RegistryFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, PartnerLogoPresenter> {
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): PartnerLogoPresenter = PartnerLogoPresenter()
}
