package app.di.modules5

import app.image.glide.LunaSanityChecker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the checker from the restarter and the memory data source that tells whether Luna is
 * initialized.
 */
object LunaSanityCheckerProvider : (Scope, DefinitionParameters) -> LunaSanityChecker {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LunaSanityChecker {
        return LunaSanityChecker(scope.get(), scope.get())
    }
}
