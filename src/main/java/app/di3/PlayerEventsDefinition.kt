/*
 * Koin definition that builds a ContentRatingOverlayPresenter from two dependencies the scope
 * resolves by type; parameters are ignored.
 */
package app.di3

import app.contentrating.ContentRatingOverlayPresenter
import org.koin.core.scope.Scope

object PlayerEventsDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, ContentRatingOverlayPresenter> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): ContentRatingOverlayPresenter =
        ContentRatingOverlayPresenter(scope.get(), scope.get())
}
