package app.playback

import app.luna.LunaInitializer.LunaArgs
import app.sonic.SonicRepository
import app.version.LunaArgsMapper
import io.reactivex.Completable

/**
 * Sets up the content API client from the init arguments.
 */
class LunaArgsRepositoryBinder(val lunaArgsToParamsMapper: LunaArgsMapper, val sonicRepository: SonicRepository) {

    /**
     * Realm arguments name the host and realm; for a brand, the realm service picks them.
     */
    fun withArgs(args: LunaArgs): Completable {
        val params = lunaArgsToParamsMapper.mapLunaArgs(args)
        return when (args) {
            is LunaArgs.RealmArgs -> sonicRepository.initialise(args.url, args.realm, params)
            is LunaArgs.Brand -> sonicRepository.initialiseWithRecommendedRealm(params)
        }
    }
}
