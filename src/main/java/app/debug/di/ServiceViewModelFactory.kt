/*
 * Builds a RestartViewModel around the AppRestarter taken from the Koin scope, ignoring any
 * definition parameters the caller supplies.
 */
package app.debug.di

import app.image.glide.AppRestarter
import app.luna.page.RestartViewModel

object ServiceViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, RestartViewModel> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): RestartViewModel = RestartViewModel(scope.get(AppRestarter::class, null, null) as AppRestarter)
}
