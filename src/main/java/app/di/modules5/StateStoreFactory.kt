/*
 * Creates a new BackPressDispatcher with no dependencies each time it is invoked; whether an
 * instance is shared depends on how the definition is registered.
 */
package app.di.modules5

import app.backpress.BackPressDispatcher
import org.koin.core.scope.Scope

object StateStoreFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> BackPressDispatcher {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): BackPressDispatcher {
        return BackPressDispatcher()
    }
}
