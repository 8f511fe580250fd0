package app.playback

import app.sdk.core.sonic.SonicRepository
import app.version.LunaArgsMapper

/**
 * Only exposes the mapper and the repository as properties and adds nothing else.
 */
class LunaArgsRepositoryBinder(val lunaArgsToParamsMapper: LunaArgsMapper, val sonicRepository: SonicRepository)
