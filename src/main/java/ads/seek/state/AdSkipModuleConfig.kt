/*
 * Holds the switch that makes seeks play the first unwatched midroll.
 */
package ads.seek.state

data class AdSkipModuleConfig(
    val alwaysShowFirstUnwatched: Boolean
)
