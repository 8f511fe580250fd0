package f.a.n.v.session

import io.reactivex.Observable
import app.sonic.LunaPersistentStore

/**
 * Holds a LunaPersistentStore so it can be injected under its own type, and keeps the signed-in
 * user's data in it.
 */
class LunaStoreWrapper(
  val lunaPersistentStore: LunaPersistentStore
) {

  fun saveUserId(userId: String) = lunaPersistentStore.putString("USER_ID", userId)

  fun saveUserName(userName: String) = lunaPersistentStore.putString("USER_NAME", userName)

  fun saveUserSelectedProfileId(profileId: String) =
    lunaPersistentStore.putString("SELECTED_PROFILE_ID_KEY", profileId)

  /**
   * The selected profile id now (empty when none is stored), then each new one saved.
   */
  fun getSelectedProfileIdObservable(): Observable<String> =
    lunaPersistentStore.observe<String>("SELECTED_PROFILE_ID_KEY")
      .startWith(lunaPersistentStore.getStringOrDefault("SELECTED_PROFILE_ID_KEY", ""))

  fun saveUserProducts(products: Set<String>) =
    lunaPersistentStore.prefs.edit().putStringSet("USER_PRODUCTS", products).apply()

  var userTerritory: String
    get() = lunaPersistentStore.getStringOrDefault("USER_TERRITORY", "")
    set(value) = lunaPersistentStore.putString("USER_TERRITORY", value)
}
