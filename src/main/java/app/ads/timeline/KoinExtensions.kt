package app.ads.timeline

import app.di.modules5.AppKoinComponent
import app.di.modules5.KoinHolder
import app.di3.KoinComponentProvider
import org.koin.core.Koin
import org.koin.core.KoinComponent

/**
 * The application's container (app.di.modules5.KoinHolder), which every app-side component
 * resolves from, whatever its own type.
 */
@Suppress("UNUSED_PARAMETER")
fun getKoinFromApp(component: KoinComponent): Koin = KoinHolder.koin

/**
 * The application's container, for activities and fragments of the app.
 */
fun AppKoinComponent.getKoinContext(): Koin = getKoinFromApp(this)

@JvmName("getKoinContextOf")
fun getKoinContext(component: AppKoinComponent): Koin = component.getKoinContext()

/**
 * The player's container that this component was given (by default app.di3.KoinHolder's).
 */
fun KoinComponentProvider.getKoinScope(): Koin = koinInstance

@JvmName("getKoinScopeOf")
fun getKoinScope(component: KoinComponentProvider): Koin = component.getKoinScope()
