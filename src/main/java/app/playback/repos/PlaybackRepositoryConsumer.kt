/*
 * Takes a SonicRepository as a plain constructor parameter, not kept as a property.
 */
package app.playback.repos

import app.sonic.SonicRepository

class PlaybackRepositoryConsumer(repository: SonicRepository)
