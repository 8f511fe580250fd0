/*
 * Lists client platforms, each with a lowercase alias string.
 */
package app.ads.model

enum class Platform(val alias: String) {
    ALEXA("alexa"),
    ANDROID("android"),
    ANDROIDTV("androidtv"),
    FIRETV("firetv"),
    FIREOS("firetablet"),
    CHROMECAST("chromecast")
}
