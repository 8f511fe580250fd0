/*
 * Resolves this package's KoinHolder from the shared Koin root scope, with no qualifier.
 */
package app.luna.modal

import app.di.modules5.KoinHolder as LunaKoin

internal object KoinComponentLookup : Function0<Any?> {
    override fun invoke(): Any? = LunaKoin.koin.rootScope.get(KoinHolder::class, null, null)
}
