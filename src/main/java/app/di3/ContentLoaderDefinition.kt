package app.di3

import app.video.ads.playback.AdPlaybackController
import v.b.c.m.Scope

object ContentLoaderDefinition : Function2<Scope, v.b.c.j.a, AdPlaybackController> {
    /**
     * AdPlaybackController takes two dependencies, each resolved from scope by type.
     */
    override fun invoke(scope: Scope, params: v.b.c.j.a): AdPlaybackController =
        AdPlaybackController(
            scope.get(),
            scope.get()
        )
}
