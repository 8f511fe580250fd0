package app.di.factories2

import app.error.ErrorMapper2
import app.error.PlaybackInfoConverter
import app.image.glide.DeviceInfoProvider
import app.playback.SonicPlaybackRepository
import app.sonic.resolver.ResolverDependencies
import v.b.c.j.a

object ScreenPresenterFactory : (v.b.c.m.a, a) -> ResolverDependencies {
    override fun invoke(scope: v.b.c.m.a, params: a): ResolverDependencies {
        // params is never read; all four constructor arguments come from scope.c, looked up by
        // class, in positional order.
        return ResolverDependencies(scope.c(SonicPlaybackRepository::class, null, null), scope.c(ErrorMapper2::class, null, null), scope.c(PlaybackInfoConverter::class, null, null), scope.c(DeviceInfoProvider::class, null, null))
    }
}
