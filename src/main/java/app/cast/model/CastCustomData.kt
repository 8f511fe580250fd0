/*
 * Wraps the collection id that the remote player serializes into the load's custom data.
 */
package app.cast.model

data class CastCustomData(
    val collectionId: String?
)
