package app.version

import app.core.IntTriple

/**
 * Parses version in the format x.y.z
 * and returns null if it can't be parsed.
 */
class VersionParser {

  private val versionRegex = "[0-9]+\\.[0-9]+\\.[0-9]+".toRegex()

  fun parse(version: String?): IntTriple? {
    return try {
      version?.trim()?.let { value ->
        versionRegex.find(value)?.value
      }?.split(".")?.let { (major, minor, patch) ->
        IntTriple(major.toInt(), minor.toInt(), patch.toInt())
      }
    } catch (ex: Exception) {
      // Any failure, such as fewer than three parts or a number beyond Int range, yields null.
      null
    }
  }

}
