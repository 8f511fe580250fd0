/*
 * Exposes the repository as a property; the store argument is not kept.
 */
package app.ui.errors

import f.a.n.v.session.PartnerAttributesStore

class PartnerAttributesSyncUseCase(
  val observePartnerAttributesUseCase: PartnerAttributesRepository,
  partnerAttributesPersistentDataSource: PartnerAttributesStore
)
