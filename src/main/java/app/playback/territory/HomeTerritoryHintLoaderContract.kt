/*
 * Declares an interface with no members, implemented by HomeTerritoryHintLoader.
 */
package app.playback.territory

interface HomeTerritoryHintLoaderContract {
}
