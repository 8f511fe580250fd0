package app.playback.holder

import app.sonic.SonicRepository

/**
 * Keeps the given SonicRepository as a private property of this instance.
 */
class SonicRepositoryHolder(private val sonicRepository: SonicRepository)
