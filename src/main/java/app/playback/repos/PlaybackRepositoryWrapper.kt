/*
 * Exposes a SonicRepository through a public read-only property with no other members.
 */
package app.playback.repos

import app.sonic.SonicRepository

class PlaybackRepositoryWrapper(val repository: SonicRepository)
