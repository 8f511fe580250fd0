/*
 * Caches each profile's player attributes as a Gson JSON string in the persistent store, under a
 * key made from a fixed prefix plus the profile id; for example, profile p1 is stored under
 * PLAYER_USER_ATTRIBUTES_p1.
 */
package app.sonic.prefs

import app.article.model.PlayerUserAttributes
import app.sonic.LunaPersistentStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PlayerPreferencesStore(private val lunaPersistentStore: LunaPersistentStore) {

  /**
   * An empty string, which is also the default for a missing key, yields null; the repository then
   * falls back to fetching from the network.
   */
  fun getAttributes(profileId: String): PlayerUserAttributes? =
    lunaPersistentStore.getStringOrDefault("$PLAYER_USER_ATTRIBUTES_KEY_$profileId", "")
      .takeIf(String::isNotEmpty)
      ?.let {
        Gson().fromJson(it, PlayerAttributesTypeToken().type)
      }

  fun storeAttributes(
    attributes: PlayerUserAttributes,
    profileId: String
  ) = lunaPersistentStore.putString(
    "$PLAYER_USER_ATTRIBUTES_KEY_$profileId",
    Gson().toJson(attributes)
  )

  private class PlayerAttributesTypeToken : TypeToken<PlayerUserAttributes>()
}

private const val PLAYER_USER_ATTRIBUTES_KEY_ = "PLAYER_USER_ATTRIBUTES_"
