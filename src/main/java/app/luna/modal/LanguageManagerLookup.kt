/*
 * Resolves the LocaleContextWrapper registered in the Koin root scope, with no qualifier, on each
 * call.
 */
package app.luna.modal

import app.di.modules5.KoinHolder as LunaKoin
import app.image.glide.LocaleContextWrapper

internal object LanguageManagerLookup : Function0<Any?> {
    override fun invoke(): Any? = LunaKoin.koin.rootScope.get(LocaleContextWrapper::class, null, null)
}
