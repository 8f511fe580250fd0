package app.di3

import player.ad.ui.AdPresenterImpl
import player.ad.ui.AdViewClient
import v.b.c.m.Scope

object ClientAdViewDefinition : Function2<Scope, v.b.c.j.a, AdPresenterImpl> {
    override fun invoke(scope: Scope, params: v.b.c.j.a): AdPresenterImpl = with(scope) {
        // The ad view client comes from the first params component; the dispatcher comes from
        // scope.
        val (clientAdView: AdViewClient) = params

        AdPresenterImpl(
            playbackActionDispatcher = get(),
            playerClientAdView = clientAdView
        )
    }
}
