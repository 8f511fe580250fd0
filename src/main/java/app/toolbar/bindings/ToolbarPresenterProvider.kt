/*
 * Koin lookup function that resolves a PartnerViewModel from the stored scope each time it is
 * invoked. The constructor's qualifier and parameters are replaced by null, so every get call asks
 * for the unqualified PartnerViewModel definition with no parameters.
 */
package app.toolbar.bindings

import app.settings.PartnerViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

public class ToolbarPresenterProvider : () -> PartnerViewModel {
    private final val scope : Scope
    private final val qualifier : Nothing?
    private final val parameters : Function0<Nothing>?

    public constructor(scope : Scope, qualifier : Qualifier?, parameters : Function0<Any>?) {
        this.scope = scope
        // qualifier and parameters are not passed on
        this.qualifier = null
        this.parameters = null
    }

    public override fun invoke(): PartnerViewModel {
        return this@ToolbarPresenterProvider.scope.get<PartnerViewModel>(PartnerViewModel::class, this@ToolbarPresenterProvider.qualifier, this@ToolbarPresenterProvider.parameters)
    }
}
