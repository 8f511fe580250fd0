/*
 * Exposes the given repository as a read-only property.
 */
package app.playback

import app.sonic.SonicRepository

class SonicRepositoryHolder(val sonicRepository: SonicRepository)
