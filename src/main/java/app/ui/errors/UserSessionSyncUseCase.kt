package app.ui.errors

import app.playback.entitlements.UserEntitlementsChecker
import app.sonic.SonicRepository
import f.a.n.v.session.LunaStoreWrapper
import com.veltavo.sonicclient.model.SUser
import io.reactivex.Completable

class UserSessionSyncUseCase(
  val sonicRepository: SonicRepository,
  val userPersistentDataSource: LunaStoreWrapper,
  val checkUserEntitlementsUseCase: UserEntitlementsChecker,
  val getPartnerAttributesUseCase: PartnerAttributesSyncUseCase
) {

  /**
   * Fetches the current user from the content API and stores it, so the cached session follows a
   * login, logout or user change. Nothing is written when the fetch fails.
   */
  fun refreshUserSession(): Completable =
    sonicRepository.sonicClient.getMeFlowable()
      .singleOrError()
      .let(sonicRepository::applySingleTransformers)
      .flatMapCompletable(::saveUserSession)

  /**
   * fromAction defers the writes until subscription. Each subscription writes again, and a thrown
   * exception becomes onError.
   */
  fun saveUserSession(user: SUser): Completable {
    return Completable
      .fromAction { storeUserData(user) }
  }

  /**
   * Null fields are stored as empty strings or an empty set, never null. Duplicate products
   * collapse into the set. Writes are not atomic: a failure leaves earlier steps saved.
   */
  private fun storeUserData(user: SUser) {
    // 1. Persist the user ID
    userPersistentDataSource
      .saveUserId(user.id ?: "")

    // 2. Persist the username
    userPersistentDataSource
      .saveUserName(user.username ?: "")

    // 3. Persist the selected profile ID, empty when there is none
    userPersistentDataSource
      .saveUserSelectedProfileId(user.selectedProfileId ?: "")

    // 4. Persist the product IDs
    userPersistentDataSource
      .saveUserProducts(user.products?.toSet() ?: emptySet())

    // 5. Persist the user territory
    userPersistentDataSource
      .userTerritory = user.currentLocationTerritory ?: ""
  }
}
