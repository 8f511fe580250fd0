/*
 * Keeps the SDK's KoinApplication and the fixed list of modules it loads, so components resolve
 * from this container rather than the global one.
 */
package app.di.modules5

import app.debug.di.AppModules
import app.cast.di.CastModuleHolder
import app.client.core.domain.di.FactoriesModule
import app.client.core.sdk.di.SonicModules
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module

object KoinHolder {
    /**
     * This must be assigned before koin is read, or the getter throws
     * UninitializedPropertyAccessException.
     */
    lateinit var koinApplication: KoinApplication
    val koin: Koin get() = koinApplication.koin
    /**
     * KoinStartup loads these modules first and appends the caller's extra modules after them, in
     * one modules() call.
     */
    internal val modules: List<Module> = listOf(
        DiModules.coreModule,
        SonicModules.sonicModule,
        FactoriesModule.factoriesModule,
        AppModules.appModule,
        DiModules.playbackModule,
        DiModules.contentModule,
        DiModules.settingsModule,
        DiModules.clientModule,
        DiModules.trackingModule,
        DiModules.requestModule,
        DiModules.sessionModule,
        DiModules.bootstrapModule,
        DiModules.handlerModule,
        DiModules.loginModule,
        DiModules.storageModule,
        DiModules.subscriptionModule,
        DiModules.repositoryModule,
        DiModules.offlineModule,
        DiModules.downloadModule,
        CastModuleHolder.module
    )
}
