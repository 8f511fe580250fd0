package app.di.factories2

import app.error.ErrorMapper2
import app.error.PlaybackInfoConverter
import app.image.glide.DeviceInfoProvider
import app.playback.SonicPlaybackRepository
import app.sonic.resolver.ResolverDependencies
import org.koin.core.parameter.DefinitionParameters

object ScreenPresenterFactory : (org.koin.core.scope.Scope, DefinitionParameters) -> ResolverDependencies {
    override fun invoke(scope: org.koin.core.scope.Scope, params: DefinitionParameters): ResolverDependencies {
        // params is never read; all four constructor arguments come from scope.get, looked up by
        // class, in positional order.
        return ResolverDependencies(scope.get(SonicPlaybackRepository::class, null, null), scope.get(ErrorMapper2::class, null, null), scope.get(PlaybackInfoConverter::class, null, null), scope.get(DeviceInfoProvider::class, null, null))
    }
}
