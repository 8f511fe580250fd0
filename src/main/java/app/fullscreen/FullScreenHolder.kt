/*
 * Holds a FullscreenController in a read-only property and nothing else.
 */
package app.fullscreen

class FullScreenHolder(val fullscreenController: FullscreenController)
