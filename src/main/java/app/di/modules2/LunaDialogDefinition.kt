/*
 * Factory function creating a DialogBuilder bound to the LunaDialogActivity class; nothing is
 * resolved from the scope and passed parameters are unused.
 */
package app.di.modules2

import app.dialog.DialogBuilder
import com.veltavo.luna.mobile.presentation.dialog.LunaDialogActivity
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LunaDialogDefinition : (Scope, DefinitionParameters) -> DialogBuilder {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): DialogBuilder {
        return DialogBuilder(LunaDialogActivity::class.java)
    }
}
