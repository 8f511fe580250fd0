/*
 * Immutable pair of strings for search landing and search results.
 */
package app.links.data

data class SearchTargetLinks(
  val searchLanding: String,
  val searchResults: String
)
