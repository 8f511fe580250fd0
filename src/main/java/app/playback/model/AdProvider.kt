/*
 * Lists the ad providers, each carrying a lowercase label string.
 */
package app.playback.model

enum class AdProvider(val label: String) {
    INNOVID("innvoid"),
    BRANELIO("branelio")
}
