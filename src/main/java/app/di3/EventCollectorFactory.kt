/*
 * Assembles a DiscoveryPlayerPresenterDelegate from five scope dependencies: the app.player2
 * PlayerController, a PlayerEventSource, a CastPositionMapper, a ResourceHelper and a
 * DisplayModeSwitchListener.
 */
package app.di3

import ads.ssai.overlay.CastPositionMapper
import app.discovery.player.presenter.DiscoveryPlayerPresenterDelegate
import app.discovery.player.presenter.PlayerEventSource
import app.mapping.ResourceHelper
import app.player2.PlayerController
import f.a.b0.display.hdmi.DisplayModeSwitchListener
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EventCollectorFactory {
    /**
     * Arguments are resolved left to right in constructor order, so a missing later definition
     * fails after the earlier ones have already been built.
     */
    val instance: (Scope, DefinitionParameters) -> DiscoveryPlayerPresenterDelegate = { scp, _ ->
        DiscoveryPlayerPresenterDelegate(
            scp.get<PlayerController>(),
            scp.get<PlayerEventSource>(),
            scp.get<CastPositionMapper>(),
            scp.get<ResourceHelper>(),
            scp.get<DisplayModeSwitchListener>()
        )
    }
}
