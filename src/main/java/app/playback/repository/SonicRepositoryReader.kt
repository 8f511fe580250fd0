/*
 * Takes a SonicRepository when constructed and declares no members at all.
 */
package app.playback.repository

import app.sonic.SonicRepository

class SonicRepositoryReader(@Suppress("UNUSED_PARAMETER") repository: SonicRepository)
