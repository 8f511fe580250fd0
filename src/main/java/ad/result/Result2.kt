/*
 * Outcome of a load as a closed hierarchy: Success carries an optional player item with a plugin
 * data map, and Failure carries an optional status, an error code and an optional throwable. Both
 * compare by value over all their fields, and a when over Result2 needs only these two branches.
 */
package ad.result

import player.error.PlayerError as ApiErrorCode
import f.a.player.item.PlayerItem

sealed class Result2 {

  class Success(val item: PlayerItem?, val pluginData: Map<String, Any?>) : Result2() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Success) return false

      if (item != other.item) return false
      if (pluginData != other.pluginData) return false

      return true
    }

    override fun hashCode(): Int {
      // A null item hashes to 0 through Kotlin's nullable hashCode extension instead of throwing.
      var result = item.hashCode()
      result = 31 * result + pluginData.hashCode()
      return result
    }

    override fun toString(): String {
      return "Success(item=$item, pluginData=$pluginData)"
    }
  }

  /**
   * With no arguments, a Failure has a null status, no throwable and a default ConfigError code.
   */
  class Failure(
      val status: Int? = null,
      val apiErrorCode: ApiErrorCode = ApiErrorCode.ConfigError(""),
      val throwable: Throwable? = null
  ) : Result2() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Failure) return false

      if (status != other.status) return false
      if (apiErrorCode != other.apiErrorCode) return false
      if (throwable != other.throwable) return false

      return true
    }

    override fun hashCode(): Int {
      // A null status also hashes to 0 through the nullable extension, matching the explicit null
      // handling for throwable below.
      var result = status.hashCode()
      result = 31 * result + apiErrorCode.hashCode()
      result = 31 * result + (throwable?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Error(status=$status, apiErrorCode=$apiErrorCode, throwable=$throwable)"
    }
  }
}
