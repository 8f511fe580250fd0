package app.di.modules5

import app.ads.timeline.isTablet
import app.ads.timeline.isTelevision as isTv
import app.di.KoinHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ExclusionPredicate : Function2<Scope, DefinitionParameters, Boolean> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Boolean {
        // True only when the device is neither a tablet nor a TV.
        return !(KoinHelper.androidContext(scope).isTablet() || KoinHelper.androidContext(scope).isTv())

    }
}
