/*
 * Holds a SonicRepository in a public read-only property and declares nothing else.
 */
package app.playback.repos

import app.sonic.SonicRepository

class PlaybackRepositoryHolder(val repository: SonicRepository)
