package app.di3

import app.contentrating.ContentRatingOverlayPresenter
import v.b.c.m.Scope

object PlayerEventsDefinition : Function2<Scope, v.b.c.j.a, ContentRatingOverlayPresenter> {
    /**
     * Both constructor arguments are resolved from scope by their declared types.
     */
    override fun invoke(scope: Scope, params: v.b.c.j.a): ContentRatingOverlayPresenter =
        ContentRatingOverlayPresenter(scope.get(), scope.get())
}
