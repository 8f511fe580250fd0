/*
 * Non-null pair of a site id and a default language tag.
 */
package app.meta.remote

data class RemoteMeta(
    val siteId: String,
    val defaultLanguageTag: String
)
