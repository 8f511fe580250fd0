/*
 * Supplies partner attributes for an entitlement state. A denied entitlement yields an empty list.
 * A granted one is served from the persistent store when that store holds anything, and otherwise
 * from the content API, with the mapped result written back so later calls skip the network.
 */
package app.ui.errors

import app.subscription.model.Entitlement
import app.article.model.PartnerAttributes
import app.playback.auth.LoginStateObservable
import app.sonic.SonicRepository
import f.a.n.v.session.PartnerAttributesStore
import app.version.SubscriptionMappers
import io.reactivex.Observable

class PartnerAttributesRepository(
  val observeUserLoginStateUseCase: LoginStateObservable,
  val partnerAttributesPersistentDataSource: PartnerAttributesStore,
  private val sonicRepository: SonicRepository
) {

  /**
   * Denied never reads the store or calls the network.
   */
  fun observePartnerAttributes(loginState: Entitlement): Observable<List<PartnerAttributes>> =
    when (loginState) {
      is Entitlement.Granted -> getPartnerAttributes()
      is Entitlement.Denied -> Observable.just(emptyList())
    }

  // Stored attributes are emitted as they are; when none are stored they are fetched and stored.
  private fun getPartnerAttributes(): Observable<List<PartnerAttributes>> {
    // The store is read once, when the observable is built rather than on subscription, so a later
    // write is not seen by an observable already returned.
    val attributes = partnerAttributesPersistentDataSource.attributes
    return if (attributes.isEmpty()) {
      sonicRepository.getPartnerAttributes().map {
        SubscriptionMappers.partnerMapper(it).apply {
          // The write runs inside map, so it happens only when the fetch succeeds; after a failed
          // fetch the store stays empty and the next call fetches again.
          partnerAttributesPersistentDataSource.attributes = this
        }
      }.toObservable()
    } else {
      Observable.just(attributes)
    }
  }
}
