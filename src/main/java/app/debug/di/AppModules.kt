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

object AppModules {
    // Module built with default createdAtStart and override flags (mask 3).
    val appModule: v.b.c.i.a = s.b.f.a.H(false, false, { module: v.b.c.i.a ->
        val single = v.b.c.e.b.Single
        val factory = v.b.c.e.b.Factory

        // Each entry follows the same steps: create the definition for a class, attach its builder
        // with c, set its kind with d, then add it with a. The two false flags given to v.b.c.e.c
        // are the same for every entry.
        val pageParametersDefinition = v.b.c.e.a<LunaPageViewModelParameters>(null, null, LunaPageViewModelParameters::class)
        pageParametersDefinition.c(DebugUseCaseDefinition)
        pageParametersDefinition.d(factory)
        module.a(pageParametersDefinition, v.b.c.e.c(false, false))

        val tabbedPageDefinition = v.b.c.e.a<TabbedPageViewModel>(null, null, TabbedPageViewModel::class)
        tabbedPageDefinition.c(PageStateViewModelDefinition)
        tabbedPageDefinition.d(factory)
        module.a(tabbedPageDefinition, v.b.c.e.c(false, false))
        // P is called on each view-model definition from here through ArkoseViewModel. It is not
        // called on LunaPageViewModelParameters, nor on any definition from AppContextHolder
        // onward.
        s.b.f.a.P(tabbedPageDefinition)

        val tabbedPage2Definition = v.b.c.e.a<TabbedPageViewModel2>(null, null, TabbedPageViewModel2::class)
        tabbedPage2Definition.c(ConfigViewModelDefinition)
        tabbedPage2Definition.d(factory)
        module.a(tabbedPage2Definition, v.b.c.e.c(false, false))
        s.b.f.a.P(tabbedPage2Definition)

        val tabbedPage3Definition = v.b.c.e.a<TabbedPageViewModel3>(null, null, TabbedPageViewModel3::class)
        tabbedPage3Definition.c(DebugConfigViewModelDefinition)
        tabbedPage3Definition.d(factory)
        module.a(tabbedPage3Definition, v.b.c.e.c(false, false))
        s.b.f.a.P(tabbedPage3Definition)

        val pageDefinition = v.b.c.e.a<PageViewModel>(null, null, PageViewModel::class)
        pageDefinition.c(DebugHomeViewModelDefinition)
        pageDefinition.d(factory)
        module.a(pageDefinition, v.b.c.e.c(false, false))
        s.b.f.a.P(pageDefinition)

        val authDefinition = v.b.c.e.a<LunaAuthViewModel>(null, null, LunaAuthViewModel::class)
        authDefinition.c(PlayerDebugViewModelDefinition)
        authDefinition.d(factory)
        module.a(authDefinition, v.b.c.e.c(false, false))
        s.b.f.a.P(authDefinition)

        val restartDefinition = v.b.c.e.a<RestartViewModel>(null, null, RestartViewModel::class)
        // Each builder is matched by the type it returns, not by its name. ServiceViewModelFactory
        // builds RestartViewModel, SearchViewModelFactory builds EuPortabilityViewModel and
        // DialogViewModelFactory builds DebugViewModel.
        restartDefinition.c(ServiceViewModelFactory)
        restartDefinition.d(factory)
        module.a(restartDefinition, v.b.c.e.c(false, false))
        s.b.f.a.P(restartDefinition)

        val portabilityDefinition = v.b.c.e.a<EuPortabilityViewModel>(null, null, EuPortabilityViewModel::class)
        portabilityDefinition.c(SearchViewModelFactory)
        portabilityDefinition.d(factory)
        module.a(portabilityDefinition, v.b.c.e.c(false, false))
        s.b.f.a.P(portabilityDefinition)

        val debugDefinition = v.b.c.e.a<DebugViewModel>(null, null, DebugViewModel::class)
        debugDefinition.c(DialogViewModelFactory)
        debugDefinition.d(factory)
        module.a(debugDefinition, v.b.c.e.c(false, false))
        s.b.f.a.P(debugDefinition)

        val arkoseDefinition = v.b.c.e.a<ArkoseViewModel>(null, null, ArkoseViewModel::class)
        arkoseDefinition.c(LunaSettingsViewModelDefinition)
        arkoseDefinition.d(factory)
        module.a(arkoseDefinition, v.b.c.e.c(false, false))
        s.b.f.a.P(arkoseDefinition)

        val appContextDefinition = v.b.c.e.a<AppContextHolder>(null, null, AppContextHolder::class)
        appContextDefinition.c(ApiServiceDefinition)
        appContextDefinition.d(single)
        module.a(appContextDefinition, v.b.c.e.c(false, false))

        val pageComponentsDefinition = v.b.c.e.a<PageComponentsState>(null, null, PageComponentsState::class)
        pageComponentsDefinition.c(PageComponentsStateDefinition)
        pageComponentsDefinition.d(factory)
        module.a(pageComponentsDefinition, v.b.c.e.c(false, false))

        val activeVideoDefinition = v.b.c.e.a<ActiveVideoHolder>(null, null, ActiveVideoHolder::class)
        activeVideoDefinition.c(ResourceProviderDefinition)
        activeVideoDefinition.d(single)
        module.a(activeVideoDefinition, v.b.c.e.c(false, false))

        val componentUpdaterDefinition = v.b.c.e.a<ActiveVideoComponentUpdater>(null, null, ActiveVideoComponentUpdater::class)
        componentUpdaterDefinition.c(DataSourceDefinition)
        componentUpdaterDefinition.d(single)
        module.a(componentUpdaterDefinition, v.b.c.e.c(false, false))

        val noOpActionDefinition = v.b.c.e.a<NoOpAction>(null, null, NoOpAction::class)
        noOpActionDefinition.c(AnalyticsDefinition)
        noOpActionDefinition.d(single)
        module.a(noOpActionDefinition, v.b.c.e.c(false, false))
    }, 3)
}
