/*
 * Builds one Koin module describing how the container creates fifteen classes: nine view models, a
 * page-parameters object and five other types. Each BeanDefinition gets a builder, a function of
 * scope and definition parameters that returns the instance, and a kind: four classes are singles
 * and the other eleven are factories. No instance is created here; the container runs a builder
 * only when that class is requested.
 */
package app.debug.di

import app.debug.pages.DebugViewModel
import app.luna.modal.arkose.ArkoseViewModel
import app.luna.page.EuPortabilityViewModel
import app.luna.page.LunaAuthViewModel
import app.luna.page.LunaPageViewModelParameters
import app.luna.page.PageViewModel
import app.luna.page.RestartViewModel
import app.luna.page.TabbedPageViewModel
import app.luna.page.TabbedPageViewModel2
import app.luna.page.TabbedPageViewModel3
import app.pagination.items.ActiveVideoComponentUpdater
import app.pagination.items.AppContextHolder
import app.pagination.items.PageComponentsState
import app.video.actions.ActiveVideoHolder
import app.video.dialog.NoOpAction
import org.koin.androidx.viewmodel.dsl.setIsViewModel

object AppModules {
    // Module built with default createdAtStart and override flags (mask 3).
    val appModule: org.koin.core.module.Module = org.koin.dsl.module(false, false, fun(module: org.koin.core.module.Module) {
        // A Single definition yields one instance that is reused for every later lookup in the
        // same Koin container, so any state it holds is shared.
        val single = org.koin.core.definition.Kind.Single
        // A Factory definition runs its builder again on every lookup, so each caller gets a new
        // instance.
        val factory = org.koin.core.definition.Kind.Factory

        // Each entry follows the same steps: create the definition for a class, attach its builder
        // with definition, set its kind with kind, then add it with declareDefinition. The two false flags given to Options
        // are the same for every entry.
        val pageParametersDefinition = org.koin.core.definition.BeanDefinition<LunaPageViewModelParameters>(null, null, LunaPageViewModelParameters::class)
        // LunaPageViewModelParameters is a factory and is not marked as a view model, so each
        // request gets a new parameters object built by DebugUseCaseDefinition.
        pageParametersDefinition.definition = DebugUseCaseDefinition
        pageParametersDefinition.kind = factory
        // Options(false, false) turns off createdAtStart and override: the instance is built
        // lazily on first request, and declaring a second definition for the same class makes Koin
        // raise an error rather than replace this one.
        module.declareDefinition(pageParametersDefinition, org.koin.core.definition.Options(false, false))

        val tabbedPageDefinition = org.koin.core.definition.BeanDefinition<TabbedPageViewModel>(null, null, TabbedPageViewModel::class)
        tabbedPageDefinition.definition = PageStateViewModelDefinition
        tabbedPageDefinition.kind = factory
        module.declareDefinition(tabbedPageDefinition, org.koin.core.definition.Options(false, false))
        // setIsViewModel is called on each view-model definition from here through ArkoseViewModel. It is not
        // called on LunaPageViewModelParameters, nor on any definition from AppContextHolder
        // onward.
        tabbedPageDefinition.setIsViewModel()

        val tabbedPage2Definition = org.koin.core.definition.BeanDefinition<TabbedPageViewModel2>(null, null, TabbedPageViewModel2::class)
        tabbedPage2Definition.definition = ConfigViewModelDefinition
        tabbedPage2Definition.kind = factory
        module.declareDefinition(tabbedPage2Definition, org.koin.core.definition.Options(false, false))
        tabbedPage2Definition.setIsViewModel()

        val tabbedPage3Definition = org.koin.core.definition.BeanDefinition<TabbedPageViewModel3>(null, null, TabbedPageViewModel3::class)
        tabbedPage3Definition.definition = DebugConfigViewModelDefinition
        tabbedPage3Definition.kind = factory
        module.declareDefinition(tabbedPage3Definition, org.koin.core.definition.Options(false, false))
        tabbedPage3Definition.setIsViewModel()

        val pageDefinition = org.koin.core.definition.BeanDefinition<PageViewModel>(null, null, PageViewModel::class)
        pageDefinition.definition = DebugHomeViewModelDefinition
        pageDefinition.kind = factory
        module.declareDefinition(pageDefinition, org.koin.core.definition.Options(false, false))
        pageDefinition.setIsViewModel()

        val authDefinition = org.koin.core.definition.BeanDefinition<LunaAuthViewModel>(null, null, LunaAuthViewModel::class)
        authDefinition.definition = PlayerDebugViewModelDefinition
        authDefinition.kind = factory
        module.declareDefinition(authDefinition, org.koin.core.definition.Options(false, false))
        authDefinition.setIsViewModel()

        val restartDefinition = org.koin.core.definition.BeanDefinition<RestartViewModel>(null, null, RestartViewModel::class)
        // ServiceViewModelFactory fetches an AppRestarter from the same scope, so AppRestarter
        // must be defined in a loaded module or requesting RestartViewModel fails.
        restartDefinition.definition = ServiceViewModelFactory
        restartDefinition.kind = factory
        module.declareDefinition(restartDefinition, org.koin.core.definition.Options(false, false))
        restartDefinition.setIsViewModel()

        val portabilityDefinition = org.koin.core.definition.BeanDefinition<EuPortabilityViewModel>(null, null, EuPortabilityViewModel::class)
        // SearchViewModelFactory needs a PortabilityResultsHolder from the scope each time this
        // view model is requested.
        portabilityDefinition.definition = SearchViewModelFactory
        portabilityDefinition.kind = factory
        module.declareDefinition(portabilityDefinition, org.koin.core.definition.Options(false, false))
        portabilityDefinition.setIsViewModel()

        val debugDefinition = org.koin.core.definition.BeanDefinition<DebugViewModel>(null, null, DebugViewModel::class)
        // DialogViewModelFactory resolves four dependencies for DebugViewModel; the lookup fails
        // if any one of them has no definition.
        debugDefinition.definition = DialogViewModelFactory
        debugDefinition.kind = factory
        module.declareDefinition(debugDefinition, org.koin.core.definition.Options(false, false))
        debugDefinition.setIsViewModel()

        val arkoseDefinition = org.koin.core.definition.BeanDefinition<ArkoseViewModel>(null, null, ArkoseViewModel::class)
        arkoseDefinition.definition = LunaSettingsViewModelDefinition
        arkoseDefinition.kind = factory
        module.declareDefinition(arkoseDefinition, org.koin.core.definition.Options(false, false))
        arkoseDefinition.setIsViewModel()

        // AppContextHolder is a single, so every lookup returns the same holder for the life of
        // the container.
        val appContextDefinition = org.koin.core.definition.BeanDefinition<AppContextHolder>(null, null, AppContextHolder::class)
        appContextDefinition.definition = ApiServiceDefinition
        appContextDefinition.kind = single
        module.declareDefinition(appContextDefinition, org.koin.core.definition.Options(false, false))

        // PageComponentsState is the only factory among the last five entries, so each request
        // gets fresh state instead of a shared one.
        val pageComponentsDefinition = org.koin.core.definition.BeanDefinition<PageComponentsState>(null, null, PageComponentsState::class)
        pageComponentsDefinition.definition = ResourceProviderDefinition
        pageComponentsDefinition.kind = factory
        module.declareDefinition(pageComponentsDefinition, org.koin.core.definition.Options(false, false))

        // ActiveVideoHolder is a single, so every class that asks for it receives the same holder.
        val activeVideoDefinition = org.koin.core.definition.BeanDefinition<ActiveVideoHolder>(null, null, ActiveVideoHolder::class)
        activeVideoDefinition.definition = ConfigRepositoryDefinition
        activeVideoDefinition.kind = single
        module.declareDefinition(activeVideoDefinition, org.koin.core.definition.Options(false, false))

        val componentUpdaterDefinition = org.koin.core.definition.BeanDefinition<ActiveVideoComponentUpdater>(null, null, ActiveVideoComponentUpdater::class)
        componentUpdaterDefinition.definition = ConfigDataSourceDefinition
        componentUpdaterDefinition.kind = single
        module.declareDefinition(componentUpdaterDefinition, org.koin.core.definition.Options(false, false))

        // NoOpAction is also a single, built once by AnalyticsDefinition on its first request.
        val noOpActionDefinition = org.koin.core.definition.BeanDefinition<NoOpAction>(null, null, NoOpAction::class)
        noOpActionDefinition.definition = AnalyticsDefinition
        noOpActionDefinition.kind = single
        module.declareDefinition(noOpActionDefinition, org.koin.core.definition.Options(false, false))
    })
}
