package app.playback

import app.sdk.core.sonic.SonicRepository

/**
 * Only exposes the given repository as a property and adds no behaviour.
 */
class SonicRepositoryHolder(val sonicRepository: SonicRepository)
