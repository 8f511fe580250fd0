/*
 * Returns "is empty" for an empty alias and an empty string for any other alias.
 */
package app.luna

object Strings {
    fun emptyMessage(alias: String): String {
        return if (alias.isEmpty()) "is empty" else ""
    }

}
