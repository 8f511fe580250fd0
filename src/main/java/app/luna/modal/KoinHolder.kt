/*
 * Koin component holding lazy root-scope lookups: a Boolean under IS_PHONE_KEY and an Int under
 * THEMED_CONTEXT_KEY. Each is resolved on first access.
 */
package app.luna.modal

import app.di.modules5.AppKoinComponent
import app.di.modules5.PropertyKeys

internal class KoinHolder : AppKoinComponent {
    val booleanLazy: Lazy<Boolean> = lazy(
        BooleanLookupLambda(this.getKoin().rootScope, PropertyKeys.IS_PHONE_KEY)
    )
    val integerLazy: Lazy<Int> = lazy(
        IntegerLookupLambda(this.getKoin().rootScope, PropertyKeys.THEMED_CONTEXT_KEY)
    )
}
