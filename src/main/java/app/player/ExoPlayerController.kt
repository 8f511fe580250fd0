/*
 * Adapts a player wrapper to PositionSource by choosing a live or on-demand position, and exposes
 * an overlay session that Koin resolves for this player.
 */
package app.player

import app.ads.timeline.getKoinScope
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.di3.PlayerScopes
import app.overlay.OverlayActionFilter
import app.media.core.player.api.PositionSource
import app.player2.PlayerController
import ads.ssai.overlay.CastPositionMapper

/**
 * Construction throws if no Koin instance is passed and KoinHolder.koin is null.
 */
class ExoPlayerController(val exoPlayerWrapper : PlayerController, private val playerTimeConversionUtil: CastPositionMapper, override val koinInstance: org.koin.core.Koin = KoinHolder.koin!!) : PositionSource, KoinComponentProvider {

    /**
     * Resolved once, on first access, from the playerSession scope, with parameters built from the
     * wrapper's player view at that moment.
     */
    val session : OverlayActionFilter by lazy(PlayerSessionFactory(
            getKoinScope(this).getOrCreateScope("playerSession", PlayerScopes.playerScope),
            null,
            PlayerScopeProvider(this)
    ))

    override fun getPositionMs2(isLive: Boolean): Long {
        return if (isLive) {
            exoPlayerWrapper.getLivePositionMs()
        } else
            exoPlayerWrapper.exoPlayer?.currentPosition ?: 0
    }

    override fun getKoin(): org.koin.core.Koin {
        return getKoinScope(this)
    }
}
