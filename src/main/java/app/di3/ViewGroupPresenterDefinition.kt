package app.di3

import android.view.ViewGroup
import app.player.controls.PlayerControlsController
import v.b.c.m.Scope

object ViewGroupPresenterDefinition : Function2<Scope, v.b.c.j.a, PlayerControlsController> {
    override fun invoke(scope: Scope, params: v.b.c.j.a): PlayerControlsController {
        // The parent comes from the caller as the first params component, not from scope.
        val (parent: ViewGroup) = params
        return PlayerControlsController(
            parent,
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
