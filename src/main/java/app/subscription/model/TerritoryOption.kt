/*
 * Bundles a base API URL with a main territory code and realm.
 */
package app.subscription.model

data class TerritoryOption(
    val baseApiUrl: String,
    val mainTerritoryCode: String,
    val realm: String,
)
