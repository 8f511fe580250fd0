/*
 * Registers the app's shared singletons in one Koin module: ModuleConfigurator adds each
 * definition, and appModule wraps it so it can be loaded. Each get() fills a constructor argument
 * by its declared type when that singleton is first requested. Every such type therefore needs its
 * own definition in some loaded module.
 */
package app.di.modules2

import app.analytics.EventTrackingConstants
import app.analytics2.MuxRemoteConfigProvider
import app.deeplink.DeepLinkRouter
import app.databinding.InitDependencies
import app.databinding.SdkFeatureInitializer
import app.luna.LunaInitializer
import f.a.n.e0.pages.simple.SimplePageRendererFactory
import app.reflect.ReflectionUtils
import app.settings.PageFactoryHolder
import app.tve.page.TabbedPageFactory
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {

    object ModuleConfigurator : (Module) -> Unit {
        override fun invoke(module: Module) {
            module.single { ReflectionUtils() }
            module.single { LunaInitializer() }
            module.single {
                DeepLinkRouter(get())
            }

            module.single {
                SdkFeatureInitializer(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
            module.single {
                InitDependencies(
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
            // The factories stay in list order, and each receives a fixed string key through its
            // constructor.
            module.single {
                PageFactoryHolder(
                    listOf(
                        SimplePageRendererFactory("page"),
                        TabbedPageFactory("tabbed-page"))
                )
            }
            module.single {
                EventTrackingConstants()
            }

            // Exposes the repository held by the LunaInitializer singleton, so consumers share
            // that one instance. It is registered under whatever type the property declares.
            module.single {
                get<LunaInitializer>().userProfileRepository
            }

            module.single {
                MuxRemoteConfigProvider(get(), get())
            }
        }
    }

    /**
     * Built once, when the AppModule object is first accessed.
     */
    val appModule = module(moduleDeclaration = ModuleConfigurator)
}
