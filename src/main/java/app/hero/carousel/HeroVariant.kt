/*
 * Lists the hero layouts with the lowercase keys that template ids are matched against.
 */
package app.hero.carousel

enum class HeroVariant(val key: String) {
    CAROUSEL("carousel"),
    STANDARD("standard"),
}
