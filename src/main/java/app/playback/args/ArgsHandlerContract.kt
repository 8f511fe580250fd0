/*
 * Declares an interface with no members, implemented by ArgsHandler.
 */
package app.playback.args

interface ArgsHandlerContract {
}
