/*
 * Builds a PlayerMediaDrmCallback from two caller-supplied definition parameters plus a third
 * dependency resolved from the scope.
 */
package app.di3

import app.drm.PlayerMediaDrmCallback
import f.a.player.item.PlayerItemDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DrmCallbackDefinition2 : Function2<Scope, DefinitionParameters, PlayerMediaDrmCallback> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PlayerMediaDrmCallback {
        // Parameters are read by position, so callers must pass the PlayerItemDrm first and the
        // HttpMediaDrmCallback second.
        val config = parametersHolder.component1<PlayerItemDrm>()
        val httpDefaultCallback = parametersHolder.component2<HttpMediaDrmCallback>()
        // The third argument is resolved from the scope by the type the constructor expects.
        return PlayerMediaDrmCallback(config, httpDefaultCallback, scope.get())
    }
}
