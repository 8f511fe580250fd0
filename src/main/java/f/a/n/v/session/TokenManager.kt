package f.a.n.v.session

import android.util.Base64
import app.subscription.model.Entitlement
import app.sonic.LunaPersistentStore
import java.util.regex.Pattern

class TokenManager(
        val lunaPersistentStore: LunaPersistentStore,
        val tokenInfoExtractor: TokenInfoExtractor) {

  fun getUserToken(): String = lunaPersistentStore.getStringOrDefault("USER_TOKEN", "")

  fun storeToken(token: String) = lunaPersistentStore.putString("USER_TOKEN", token)

  // Reads the "anonymous" claim from the token's payload part; a token that can't be read counts as anonymous.
  fun parseAuthStatus(token: String): Entitlement {
    val isAnonymous: Boolean = try {
      // A token with no dot has no index 1; the resulting exception is caught, so it counts as
      // anonymous.
      val encodedPayload = token.split(".")
      // The payload uses the URL-safe alphabet. Invalid input throws, which also yields anonymous.
      val decodedPayload = String(Base64.decode(encodedPayload[1], Base64.URL_SAFE))

      // This takes the first true/false after the key that is followed by a comma or a closing brace.
      // For example, {"anonymous":false,"id":1} gives Granted.
      val matcher = Pattern.compile("\"anonymous\":.*?(false|true)[,}]").matcher(decodedPayload)
      // The result is ignored. With no match, group(1) throws, and the catch makes the token
      // anonymous.
      matcher.find()
      matcher.group(1)?.toBoolean() ?: true
    } catch (t: Throwable) {
      true
    }

    return if (isAnonymous) Entitlement.Denied else Entitlement.Granted
  }

  /**
   * Only USER_TOKEN is removed; other keys in the store are kept.
   */
  fun clearUserToken() = lunaPersistentStore.prefs.edit().remove("USER_TOKEN").apply()

  companion object {
    // Gives the same result as calling tokenManager.parseAuthStatus(token).
    fun resolveAuthStatus(tokenManager: TokenManager, token: String) = with(tokenManager) {
      parseAuthStatus(token)
    }
  }
}
