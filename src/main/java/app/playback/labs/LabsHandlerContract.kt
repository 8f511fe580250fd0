/*
 * Declares an interface with no members, implemented by LabsHandler.
 */
package app.playback.labs

interface LabsHandlerContract {
}
