/*
 * Fills the player scope's definition list by hand, with one block per binding. Each block builds
 * a Koin BeanDefinition for a class, attaches a prebuilt definition object, sets its kind to
 * Factory or Scoped, checks the list for an equal entry and appends it. A Scoped entry yields one
 * instance per open scope, made on first request, while a Factory entry yields a new object on
 * every request. Several classes are registered more than once and are told apart only by a
 * TypeQualifier. Three entries also get a close action through KoinHelper.onClose right after they
 * are added. A duplicate throws partway through and leaves every earlier entry already in
 * module.definitions.
 */
package app.di3

import ads.ssai.overlay.AdPlaybackController
import ads.ssai.overlay.CastPositionMapper
import app.audio.focus.CastAudioTracks
import app.cast.CastController
import app.cast.CastDataProvider
import app.cast.caption.CaptionTracks
import app.cast.state2.CastState
import app.cast.track.TrackController
import app.cast.track.TrackLabelFormatter
import app.cast.track.TrackPreferenceSelector
import app.contentrating.ContentRatingOverlayPresenter
import app.debugoverlay.DebugKeyController
import app.debugoverlay.DebugPatternProvider
import app.debugoverlay.DebugTextHelperController
import app.debugoverlay.ExtraDebugInfoHelper
import app.debugoverlay.PlayerDebugViewManager
import app.debugoverlay.TouchPatternTracker
import app.debugoverlay.events.PlayerExceptionMonitor
import app.debugoverlay.events.PlayerSegmentMonitor
import app.debugoverlay.events.TrackMonitor
import app.mapping.CaptionSettings
import app.mapping.PlaybackStartupTracker
import app.mapping.PlaybackTracker
import app.mapping.PrefsStore
import app.mapping.TimeBarScrubRelay
import f.a.b0.lifecycle.LifecycleBridge
import f.a.b0.network.ConnectivityProvider
import f.a.b0.network.MobileDataCallback
import f.a.b0.network.NetworkAllowance
import f.a.b0.disposal.ScopedDisposables
import app.overlay.OverlayActionFilter
import app.overlay.OverlayController
import app.overlay.OverlayState
import app.partnerlogo.PartnerLogoContract
import app.player.BehaviorStateHolder
import app.video.player.PlayerController
import app.player.SubjectHolder
import app.player.controls.CastOverlay
import app.player.controls.ControlsBinder
import app.player.controls.PlaybackActionDispatcher
import app.player.controls.PlayerControlsBinder
import app.player.controls.PlayerControlsController
import app.player.controls.PlayerControlsView
import app.player.controls.PlayerOverlayController
import app.player.error.recovery.ErrorRecoveryUseCase
import app.player.error.recovery.RecoveryStrategyRegistry
import app.player.events.PlaybackListener
import app.media.core.player.api.PlayerEvent
import app.media.core.player.api.PlayerInfoEvent
import player.plugin.event.PlayerEvent as ControlsEvent
import app.player.playlist.ContentResolver2
import app.player.recovery.strategy.BehindLiveWindowRecovery
import app.player.recovery.strategy.PrepareRecovery
import app.player.recovery.strategy.PrepareRetryRecovery
import app.player.recovery.strategy.ReplaceSourceRecovery
import app.player.recovery.strategy.ResetRecovery
import app.player.recovery.strategy.SeekRecovery
import app.player.trackselection.CaptionTrackContract
import app.player.trackselection.SelectionHandler
import app.player.trackselection.TrackListContract
import app.player.trackselection.TrackSelectionContract
import app.player2.LazyServiceHolder
import app.player2.PlayerController as PlaybackController
import app.player2.PlayerEventBridge
import app.player2.PlayerSaveState
import app.playnext.PlayNextViewEvent
import app.discovery.player.presenter.PlayerEventSource
import app.discovery.player.presenter.PlayerViewContract
import app.session.SessionIdProvider
import app.core.session.MediaSessionHelper
import app.core.session.PermissionChecker
import app.core.session.permission.PermissionRequester
import app.track.selection.TrackSelectionFactory
import com.veltavo.cast.CastErrorHandler
import com.veltavo.cast.ads.CastAdsHandler
import com.veltavo.debugoverlay.tracking.DebugInformationTrackerProvider
import com.veltavo.exoplayer.ExoPlayerLifecycleObserver
import com.veltavo.exoplayer.VideoAboutToEndManager
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import app.di.KoinHelper
import io.reactivex.Observable
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.ScopeSet
import player.ad.discovery.AdPlaybackController as AdBreakController
import player.ad.ui.AdPresenter

/**
 * Registers the player bindings into the given scope. Each entry is keyed by its class argument,
 * an optional qualifier and module.qualifier. Options(false, false) leaves createdAtStart and
 * override off. This lambda only stores definitions and builds nothing, so the order of entries
 * does not decide which dependency is created first.
 */
val AppModules2: (ScopeSet) -> Unit = { module ->
    val Factory = Kind.Factory
    val Scoped = Kind.Scoped

    // Each definition is rejected if an equal one is already declared in this scope.
    val ExoPlayerFactory = ExoPlayerFactory
    val rcvr6 = module.qualifier
    val def7 = BeanDefinition<Any>(null, rcvr6, SimpleExoPlayer::class)
    def7.definition = ExoPlayerFactory
    def7.kind = Factory
    def7.options = Options(false, false)
    if (module.definitions.contains(def7)) {
        // SimpleExoPlayer is bound as a Factory, so each resolution in this scope runs
        // ExoPlayerFactory again and returns a new player rather than a shared one. This is the
        // first entry, so a throw here leaves the list untouched by this lambda.
        throw DefinitionOverrideException("Can't add definition $def7 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def7)

    val DefaultStoreFactory = DefaultStoreFactory.instance
    val rcvr9 = module.qualifier
    val def10 = BeanDefinition<Any>(null, rcvr9, LazyServiceHolder::class)
    def10.definition = DefaultStoreFactory
    def10.kind = Scoped
    def10.options = Options(false, false)
    if (module.definitions.contains(def10)) {
        // LazyServiceHolder is the first Scoped entry. Koin keeps one instance per open scope,
        // calls DefaultStoreFactory.instance only on the first request, and hands that same object
        // to later callers until the scope closes.
        throw DefinitionOverrideException("Can't add definition $def10 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def10)

    val EmptyServiceFactory = EmptyServiceFactory
    val rcvr12 = module.qualifier
    val def13 = BeanDefinition<Any>(null, rcvr12, SessionIdProvider::class)
    def13.definition = EmptyServiceFactory
    def13.kind = Scoped
    def13.options = Options(false, false)
    if (module.definitions.contains(def13)) {
        // SessionIdProvider is keyed with a null qualifier, so an unqualified request for
        // SessionIdProvider in this scope resolves to this entry. A second unqualified
        // SessionIdProvider entry in this list would end here.
        throw DefinitionOverrideException("Can't add definition $def13 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def13)

    val PlayerLinkDefinition = PlayerLinkDefinition
    val rcvr15 = module.qualifier
    val def16 = BeanDefinition<Any>(null, rcvr15, TouchPatternTracker::class)
    def16.definition = PlayerLinkDefinition
    def16.kind = Scoped
    def16.options = Options(false, false)
    if (module.definitions.contains(def16)) {
        // Registration never runs the definition. Whatever PlayerLinkDefinition returns is only
        // matched against TouchPatternTracker when a caller first resolves that class.
        throw DefinitionOverrideException("Can't add definition $def16 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def16)

    val ChapterRouterDefinition = ChapterRouterDefinition
    val rcvr18 = module.qualifier
    val def19 = BeanDefinition<Any>(null, rcvr18, DebugKeyController::class)
    def19.definition = ChapterRouterDefinition
    def19.kind = Scoped
    def19.options = Options(false, false)
    if (module.definitions.contains(def19)) {
        // DebugKeyController is bound to ChapterRouterDefinition. The key is the class plus
        // qualifier, so another binding for DebugKeyController with a different definition object
        // would still count as equal and throw here.
        throw DefinitionOverrideException("Can't add definition $def19 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def19)

    val PlayerDebugViewManagerDefinition = PlayerDebugViewManagerDefinition
    val rcvr21 = module.qualifier
    val def22 = BeanDefinition<Any>(null, rcvr21, PlayerDebugViewManager::class)
    def22.definition = PlayerDebugViewManagerDefinition
    def22.kind = Scoped
    def22.options = Options(false, false)
    if (module.definitions.contains(def22)) {
        // Closing the scope drops its Scoped instance, so a new scope for module.qualifier builds
        // a fresh PlayerDebugViewManager on first use.
        throw DefinitionOverrideException("Can't add definition $def22 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def22)

    val PlayNextEventTag = TypeQualifier(PlayerEvent::class)
    val ParamsFactory = ParamsFactory.instance
    val rcvr24 = module.qualifier
    val def25 = BeanDefinition<Any>(PlayNextEventTag, rcvr24, BehaviorStateHolder::class)
    def25.definition = ParamsFactory
    def25.kind = Scoped
    def25.options = Options(false, false)
    if (module.definitions.contains(def25)) {
        // This is the first qualified entry. BehaviorStateHolder is keyed by
        // TypeQualifier(PlayerEvent::class), where PlayerEvent is the app.media.core.player.api
        // class, not the ControlsEvent alias used further down. A caller must pass that same
        // qualifier to get this holder.
        throw DefinitionOverrideException("Can't add definition $def25 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def25)

    val adCompleteEventName = AppModules.adCompleteQualifier
    val GenericResultDefinition = GenericResultDefinition
    val rcvr27 = module.qualifier
    val def28 = BeanDefinition<Any>(adCompleteEventName, rcvr27, BehaviorStateHolder::class)
    def28.definition = GenericResultDefinition
    def28.kind = Scoped
    def28.options = Options(false, false)
    if (module.definitions.contains(def28)) {
        // This second BehaviorStateHolder entry is keyed by AppModules.adCompleteQualifier. It
        // sits beside the previous one only if that qualifier differs from
        // TypeQualifier(PlayerEvent::class); an equal qualifier makes the key match and lands
        // here.
        throw DefinitionOverrideException("Can't add definition $def28 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def28)

    val HiddenEventTag = TypeQualifier(OverlayState.Hidden::class)
    val GenericListDefinition = GenericListDefinition
    val rcvr30 = module.qualifier
    val def31 = BeanDefinition<Any>(HiddenEventTag, rcvr30, SubjectHolder::class)
    def31.definition = GenericListDefinition
    def31.kind = Scoped
    def31.options = Options(false, false)
    if (module.definitions.contains(def31)) {
        // This is the first of four SubjectHolder entries, tagged with
        // TypeQualifier(OverlayState.Hidden::class). None of the four has a null qualifier, so an
        // unqualified SubjectHolder request in this scope matches none of them.
        throw DefinitionOverrideException("Can't add definition $def31 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def31)

    val PlayerEventTag = TypeQualifier(ControlsEvent::class)
    val GenericStoreDefinition = GenericStoreDefinition
    val rcvr33 = module.qualifier
    val def34 = BeanDefinition<Any>(PlayerEventTag, rcvr33, SubjectHolder::class)
    def34.definition = GenericStoreDefinition
    def34.kind = Scoped
    def34.options = Options(false, false)
    if (module.definitions.contains(def34)) {
        // ControlsEvent is the alias for player.plugin.event.PlayerEvent, a different class from
        // the PlayerEvent that tags BehaviorStateHolder above. This SubjectHolder tag also differs
        // from the Hidden one, so the check passes.
        throw DefinitionOverrideException("Can't add definition $def34 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def34)

    val CastEventTag = TypeQualifier(CastState::class)
    val SessionDefinition = SessionDefinition
    val rcvr36 = module.qualifier
    val def37 = BeanDefinition<Any>(CastEventTag, rcvr36, Observable::class)
    def37.definition = SessionDefinition
    def37.kind = Scoped
    def37.options = Options(false, false)
    if (module.definitions.contains(def37)) {
        // This Observable entry is tagged with CastState::class. It does not clash with the SubjectHolder
        // entries because both the class and the qualifier differ.
        throw DefinitionOverrideException("Can't add definition $def37 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def37)

    val PlayerInfoEventTag = TypeQualifier(PlayerInfoEvent::class)
    val GenericCacheDefinition = GenericCacheDefinition
    val rcvr39 = module.qualifier
    val def40 = BeanDefinition<Any>(PlayerInfoEventTag, rcvr39, SubjectHolder::class)
    def40.definition = GenericCacheDefinition
    def40.kind = Scoped
    def40.options = Options(false, false)
    if (module.definitions.contains(def40)) {
        // This third SubjectHolder entry is tagged with PlayerInfoEvent::class. Each SubjectHolder
        // tag names a different class, so each check compares a new SubjectHolder, tag and scope
        // key and passes.
        throw DefinitionOverrideException("Can't add definition $def40 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def40)

    val PlayNextTag = TypeQualifier(PlayNextViewEvent::class)
    val ListStoreDefinition = ListStoreDefinition
    val rcvr42 = module.qualifier
    val def43 = BeanDefinition<Any>(PlayNextTag, rcvr42, SubjectHolder::class)
    def43.definition = ListStoreDefinition
    def43.kind = Scoped
    def43.options = Options(false, false)
    if (module.definitions.contains(def43)) {
        // This fourth SubjectHolder entry is tagged with PlayNextViewEvent::class. With the three
        // before it, a request for SubjectHolder must name one of four tags (Hidden,
        // ControlsEvent, PlayerInfoEvent or PlayNextViewEvent), and each tag gives its own scoped
        // instance.
        throw DefinitionOverrideException("Can't add definition $def43 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def43)

    val ConnectivityProviderDefinition = ConnectivityProviderDefinition
    val rcvr45 = module.qualifier
    val def46 = BeanDefinition<Any>(null, rcvr45, ConnectivityProvider::class)
    def46.definition = ConnectivityProviderDefinition
    def46.kind = Scoped
    def46.options = Options(false, false)
    if (module.definitions.contains(def46)) {
        // From here the entries return to a null qualifier. ConnectivityProvider is Scoped, so
        // every consumer resolved from the same scope instance receives the one object
        // ConnectivityProviderDefinition built first.
        throw DefinitionOverrideException("Can't add definition $def46 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def46)

    val PlayerSettingsDefinition = PlayerSettingsDefinition
    val rcvr48 = module.qualifier
    val def49 = BeanDefinition<Any>(null, rcvr48, PrefsStore::class)
    def49.definition = PlayerSettingsDefinition
    def49.kind = Scoped
    def49.options = Options(false, false)
    if (module.definitions.contains(def49)) {
        // PrefsStore gets one instance per scope. When that scope closes and a new one opens for
        // module.qualifier, PlayerSettingsDefinition builds a fresh store object on the next
        // request.
        throw DefinitionOverrideException("Can't add definition $def49 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def49)

    val CacheWrapperDefinition = CacheWrapperDefinition
    val rcvr51 = module.qualifier
    val def52 = BeanDefinition<Any>(null, rcvr51, NetworkAllowance::class)
    def52.definition = CacheWrapperDefinition
    def52.kind = Scoped
    def52.options = Options(false, false)
    if (module.definitions.contains(def52)) {
        // NetworkAllowance is bound to CacheWrapperDefinition. The definition value is stored, not
        // invoked, so nothing here depends on network state while the list is filled.
        throw DefinitionOverrideException("Can't add definition $def52 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def52)

    val CompositeHandlerFactory = CompositeHandlerFactory
    val rcvr54 = module.qualifier
    val def55 = BeanDefinition<Any>(null, rcvr54, ContentResolver2::class)
    def55.definition = CompositeHandlerFactory
    def55.kind = Scoped
    def55.options = Options(false, false)
    if (module.definitions.contains(def55)) {
        // ContentResolver2 is registered Scoped with no qualifier. Any other unqualified
        // ContentResolver2 entry in this scope list would collide with it and stop the remaining
        // registrations.
        throw DefinitionOverrideException("Can't add definition $def55 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def55)

    val PlayerConfigFactory = PlayerConfigFactory
    val rcvr57 = module.qualifier
    val def58 = BeanDefinition<Any>(null, rcvr57, PlayerEventBridge::class)
    def58.definition = PlayerConfigFactory
    def58.kind = Scoped
    def58.options = Options(false, false)
    if (module.definitions.contains(def58)) {
        // PlayerEventBridge uses PlayerConfigFactory as its definition. The lambda only records
        // it, so whatever it needs must be resolvable when the bridge is first requested, not
        // while this list is filled.
        throw DefinitionOverrideException("Can't add definition $def58 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def58)

    val DefaultStateFactory = DefaultStateFactory
    val rcvr60 = module.qualifier
    val def61 = BeanDefinition<Any>(null, rcvr60, PlayerSaveState::class)
    def61.definition = DefaultStateFactory
    def61.kind = Scoped
    def61.options = Options(false, false)
    if (module.definitions.contains(def61)) {
        // PlayerSaveState lives as long as the scope instance. Because it is Scoped, state held in
        // it is shared by every component that resolves it from that scope.
        throw DefinitionOverrideException("Can't add definition $def61 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def61)

    val LifecycleObserverFactory = LifecycleObserverFactory
    val rcvr63 = module.qualifier
    val def64 = BeanDefinition<Any>(null, rcvr63, ExoPlayerLifecycleObserver::class)
    def64.definition = LifecycleObserverFactory
    def64.kind = Scoped
    def64.options = Options(false, false)
    if (module.definitions.contains(def64)) {
        // ExoPlayerLifecycleObserver is Scoped while SimpleExoPlayer above is a Factory. One
        // observer exists per scope, even though each player request yields a new SimpleExoPlayer.
        throw DefinitionOverrideException("Can't add definition $def64 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def64)

    val WrapperFactory = WrapperFactory
    val rcvr66 = module.qualifier
    val def67 = BeanDefinition<Any>(null, rcvr66, PlaybackListener::class)
    def67.definition = WrapperFactory
    def67.kind = Scoped
    def67.options = Options(false, false)
    if (module.definitions.contains(def67)) {
        // PlaybackListener is keyed by its own class. Callers must ask for PlaybackListener
        // itself, because Koin matches the key class and not the class of whatever WrapperFactory
        // returns.
        throw DefinitionOverrideException("Can't add definition $def67 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def67)

    val PlaybackControllerDefinition = PlaybackControllerDefinition
    val rcvr69 = module.qualifier
    val def70 = BeanDefinition<Any>(null, rcvr69, PlaybackController::class)
    def70.definition = PlaybackControllerDefinition
    def70.kind = Scoped
    def70.options = Options(false, false)
    if (module.definitions.contains(def70)) {
        // PlaybackController is the alias for app.player2.PlayerController. The later entry for
        // app.video.player.PlayerController names a different class, so the two keys differ and
        // both checks pass.
        throw DefinitionOverrideException("Can't add definition $def70 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def70)

    val PlaybackEngineDefinition = PlaybackEngineDefinition
    val rcvr72 = module.qualifier
    val def73 = BeanDefinition<Any>(null, rcvr72, DebugTextHelperController::class)
    def73.definition = PlaybackEngineDefinition
    def73.kind = Scoped
    def73.options = Options(false, false)
    if (module.definitions.contains(def73)) {
        // DebugTextHelperController is bound to PlaybackEngineDefinition as Scoped with no
        // qualifier, giving one helper per scope instance.
        throw DefinitionOverrideException("Can't add definition $def73 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def73)

    val PlayerStateDefinition = PlayerStateDefinition
    val rcvr75 = module.qualifier
    val def76 = BeanDefinition<Any>(null, rcvr75, ExtraDebugInfoHelper::class)
    def76.definition = PlayerStateDefinition
    def76.kind = Scoped
    def76.options = Options(false, false)
    if (module.definitions.contains(def76)) {
        // ExtraDebugInfoHelper gets PlayerStateDefinition as its definition. Its Scoped kind means
        // the object built on first request is reused for the rest of the scope's life.
        throw DefinitionOverrideException("Can't add definition $def76 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def76)

    val DebugTrackerDefinition = DebugTrackerDefinition
    val rcvr78 = module.qualifier
    val def79 = BeanDefinition<Any>(null, rcvr78, DebugInformationTrackerProvider::class)
    def79.definition = DebugTrackerDefinition
    def79.kind = Scoped
    def79.options = Options(false, false)
    if (module.definitions.contains(def79)) {
        // DebugInformationTrackerProvider opens a run of debugoverlay bindings that continues
        // through TrackMonitor. All four are unqualified and Scoped, so each class has one
        // instance per scope.
        throw DefinitionOverrideException("Can't add definition $def79 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def79)

    val StreamAnalyticsDefinition = StreamAnalyticsDefinition
    val rcvr81 = module.qualifier
    val def82 = BeanDefinition<Any>(null, rcvr81, PlayerSegmentMonitor::class)
    def82.definition = StreamAnalyticsDefinition
    def82.kind = Scoped
    def82.options = Options(false, false)
    if (module.definitions.contains(def82)) {
        // PlayerSegmentMonitor is bound to StreamAnalyticsDefinition. A second
        // PlayerSegmentMonitor entry could only be added to this list with a qualifier, since the
        // null-qualifier key is now taken.
        throw DefinitionOverrideException("Can't add definition $def82 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def82)

    val ContentTrackerDefinition = ContentTrackerDefinition
    val rcvr84 = module.qualifier
    val def85 = BeanDefinition<Any>(null, rcvr84, PlayerExceptionMonitor::class)
    def85.definition = ContentTrackerDefinition
    def85.kind = Scoped
    def85.options = Options(false, false)
    if (module.definitions.contains(def85)) {
        // PlayerExceptionMonitor is bound to ContentTrackerDefinition, again with a null qualifier
        // and Scoped kind.
        throw DefinitionOverrideException("Can't add definition $def85 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def85)

    val DebugStreamDefinition = DebugStreamDefinition
    val rcvr87 = module.qualifier
    val def88 = BeanDefinition<Any>(null, rcvr87, TrackMonitor::class)
    def88.definition = DebugStreamDefinition
    def88.kind = Scoped
    def88.options = Options(false, false)
    if (module.definitions.contains(def88)) {
        // TrackMonitor closes the debugoverlay run. A throw here keeps the debug entries above in
        // the list but skips the cast entries and everything after.
        throw DefinitionOverrideException("Can't add definition $def88 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def88)

    val ConnectionFactory = ConnectionFactory.instance
    val rcvr90 = module.qualifier
    val def91 = BeanDefinition<Any>(null, rcvr90, CastDataProvider::class)
    def91.definition = ConnectionFactory
    def91.kind = Scoped
    def91.options = Options(false, false)
    if (module.definitions.contains(def91)) {
        // CastDataProvider uses ConnectionFactory.instance. That value is read once when the
        // lambda runs, so the same definition object is stored and serves every scope instance
        // built from this list.
        throw DefinitionOverrideException("Can't add definition $def91 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def91)

    val PlaybackHelperFactory = PlaybackHelperFactory.instance
    val rcvr93 = module.qualifier
    val def94 = BeanDefinition<Any>(null, rcvr93, CastController::class)
    def94.definition = PlaybackHelperFactory
    def94.kind = Scoped
    def94.options = Options(false, false)
    if (module.definitions.contains(def94)) {
        // CastController is bound to PlaybackHelperFactory.instance, which is also read once at
        // registration and reused by each scope that resolves the controller.
        throw DefinitionOverrideException("Can't add definition $def94 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def94)

    val ContextBinderFactory = ContextBinderFactory.instance
    val rcvr96 = module.qualifier
    val def97 = BeanDefinition<Any>(null, rcvr96, PlayerEventSource::class)
    def97.definition = ContextBinderFactory
    def97.kind = Scoped
    def97.options = Options(false, false)
    if (module.definitions.contains(def97)) {
        // PlayerEventSource uses ContextBinderFactory.instance, and one Scoped instance is shared
        // by every consumer in the same scope.
        throw DefinitionOverrideException("Can't add definition $def97 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def97)

    val EventCollectorFactory = EventCollectorFactory.instance
    val rcvr99 = module.qualifier
    val def100 = BeanDefinition<Any>(null, rcvr99, PlayerViewContract::class)
    def100.definition = EventCollectorFactory
    def100.kind = Scoped
    def100.options = Options(false, false)
    if (module.definitions.contains(def100)) {
        // PlayerViewContract uses EventCollectorFactory.instance. The key is
        // PlayerViewContract::class, so consumers must ask for that exact class.
        throw DefinitionOverrideException("Can't add definition $def100 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def100)

    val SettingsFactory = SettingsFactory.instance
    val rcvr102 = module.qualifier
    val def103 = BeanDefinition<Any>(null, rcvr102, TrackSelectionFactory::class)
    def103.definition = SettingsFactory
    def103.kind = Scoped
    def103.options = Options(false, false)
    if (module.definitions.contains(def103)) {
        // TrackSelectionFactory is bound Scoped through SettingsFactory.instance. Despite the
        // name, Koin keeps it as one shared object per scope, not a new one per request.
        throw DefinitionOverrideException("Can't add definition $def103 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def103)

    val JobManagerDefinition = JobManagerDefinition
    val rcvr105 = module.qualifier
    val def106 = BeanDefinition<Any>(null, rcvr105, TrackPreferenceSelector::class)
    def106.definition = JobManagerDefinition
    def106.kind = Scoped
    def106.options = Options(false, false)
    if (module.definitions.contains(def106)) {
        // TrackPreferenceSelector uses JobManagerDefinition and has no qualifier, so it is the
        // only unqualified TrackPreferenceSelector this list provides.
        throw DefinitionOverrideException("Can't add definition $def106 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def106)

    val AnalyticsTrackerDefinition = AnalyticsTrackerDefinition
    val rcvr108 = module.qualifier
    val def109 = BeanDefinition<Any>(null, rcvr108, CastAudioTracks::class)
    def109.definition = AnalyticsTrackerDefinition
    def109.kind = Scoped
    def109.options = Options(false, false)
    if (module.definitions.contains(def109)) {
        // CastAudioTracks is the first entry followed by KoinHelper.onClose, which receives def109
        // and DisposeTrackerAction. A throw here skips that call, so the action is attached only
        // once the definition is in the list.
        throw DefinitionOverrideException("Can't add definition $def109 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def109)

    KoinHelper.onClose(def109, DisposeTrackerAction)

    val ProgressTrackerDefinition = ProgressTrackerDefinition
    val rcvr112 = module.qualifier
    val def113 = BeanDefinition<Any>(null, rcvr112, TrackSelectionContract::class)
    def113.definition = ProgressTrackerDefinition
    def113.kind = Scoped
    def113.options = Options(false, false)
    if (module.definitions.contains(def113)) {
        // TrackSelectionContract is bound to ProgressTrackerDefinition. Unlike the entries just
        // before and after it, no onClose call follows this one.
        throw DefinitionOverrideException("Can't add definition $def113 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def113)

    val AdTrackerDefinition = AdTrackerDefinition
    val rcvr115 = module.qualifier
    val def116 = BeanDefinition<Any>(null, rcvr115, CaptionTracks::class)
    def116.definition = AdTrackerDefinition
    def116.kind = Scoped
    def116.options = Options(false, false)
    if (module.definitions.contains(def116)) {
        // CaptionTracks is followed by KoinHelper.onClose with DisposeAdAction. As with
        // CastAudioTracks, that call comes after add, so it receives the same def116 object now
        // stored in module.definitions.
        throw DefinitionOverrideException("Can't add definition $def116 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def116)

    KoinHelper.onClose(def116, DisposeAdAction)

    val PairedControllerFactory = PairedControllerFactory
    val rcvr119 = module.qualifier
    val def120 = BeanDefinition<Any>(null, rcvr119, CaptionTrackContract::class)
    def120.definition = PairedControllerFactory
    def120.kind = Scoped
    def120.options = Options(false, false)
    if (module.definitions.contains(def120)) {
        // CaptionTrackContract, TrackListContract and SelectionHandler (this block and the next
        // two) are separate classes, so their unqualified keys never collide with one another.
        throw DefinitionOverrideException("Can't add definition $def120 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def120)

    val TripleServiceFactory = TripleServiceFactory
    val rcvr122 = module.qualifier
    val def123 = BeanDefinition<Any>(null, rcvr122, TrackListContract::class)
    def123.definition = TripleServiceFactory
    def123.kind = Scoped
    def123.options = Options(false, false)
    if (module.definitions.contains(def123)) {
        // TrackListContract uses TripleServiceFactory and is Scoped, so there is one list contract
        // per scope instance.
        throw DefinitionOverrideException("Can't add definition $def123 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def123)

    val QuadServiceFactory = QuadServiceFactory
    val rcvr125 = module.qualifier
    val def126 = BeanDefinition<Any>(null, rcvr125, SelectionHandler::class)
    def126.definition = QuadServiceFactory
    def126.kind = Scoped
    def126.options = Options(false, false)
    if (module.definitions.contains(def126)) {
        // SelectionHandler uses QuadServiceFactory and is Scoped and unqualified, like the
        // contracts before it.
        throw DefinitionOverrideException("Can't add definition $def126 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def126)

    val RegistryFactory = RegistryFactory
    val rcvr128 = module.qualifier
    val def129 = BeanDefinition<Any>(null, rcvr128, PartnerLogoContract::class)
    def129.definition = RegistryFactory
    def129.kind = Scoped
    def129.options = Options(false, false)
    if (module.definitions.contains(def129)) {
        // PartnerLogoContract uses RegistryFactory. Being keyed by the contract class with no
        // qualifier, it is the only unqualified PartnerLogoContract in this list.
        throw DefinitionOverrideException("Can't add definition $def129 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def129)

    val TrackSelectorFactory = TrackSelectorFactory
    val rcvr131 = module.qualifier
    val def132 = BeanDefinition<Any>(null, rcvr131, TrackController::class)
    def132.definition = TrackSelectorFactory
    def132.kind = Scoped
    def132.options = Options(false, false)
    if (module.definitions.contains(def132)) {
        // TrackController uses TrackSelectorFactory and is Scoped, while TrackLabelFormatter in
        // the next block is a Factory. The controller is shared, but each formatter request builds
        // a new one.
        throw DefinitionOverrideException("Can't add definition $def132 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def132)

    val ContextBoundFactory = ContextBoundFactory
    val rcvr134 = module.qualifier
    val def135 = BeanDefinition<Any>(null, rcvr134, TrackLabelFormatter::class)
    def135.definition = ContextBoundFactory
    def135.kind = Factory
    def135.options = Options(false, false)
    if (module.definitions.contains(def135)) {
        // TrackLabelFormatter is a Factory, so ContextBoundFactory runs on every request and no
        // instance is kept for the scope, unlike the Scoped track entries around it.
        throw DefinitionOverrideException("Can't add definition $def135 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def135)

    val VideoAboutToEndDefinition = VideoAboutToEndDefinition
    val rcvr137 = module.qualifier
    val def138 = BeanDefinition<Any>(null, rcvr137, VideoAboutToEndManager::class)
    def138.definition = VideoAboutToEndDefinition
    def138.kind = Scoped
    def138.options = Options(false, false)
    if (module.definitions.contains(def138)) {
        // VideoAboutToEndManager is Scoped, so every consumer in a scope shares the one instance
        // built by VideoAboutToEndDefinition.
        throw DefinitionOverrideException("Can't add definition $def138 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def138)

    val PlaybackStreamDefinition = PlaybackStreamDefinition
    val rcvr140 = module.qualifier
    val def141 = BeanDefinition<Any>(null, rcvr140, PlaybackTracker::class)
    def141.definition = PlaybackStreamDefinition
    def141.kind = Scoped
    def141.options = Options(false, false)
    if (module.definitions.contains(def141)) {
        // PlaybackTracker uses PlaybackStreamDefinition as a Scoped entry keyed with no qualifier.
        throw DefinitionOverrideException("Can't add definition $def141 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def141)

    val PlaybackSessionDefinition = PlaybackSessionDefinition
    val rcvr143 = module.qualifier
    val def144 = BeanDefinition<Any>(null, rcvr143, PlayerController::class)
    def144.definition = PlaybackSessionDefinition
    def144.kind = Scoped
    def144.options = Options(false, false)
    if (module.definitions.contains(def144)) {
        // app.video.player.PlayerController keys this entry. It is accepted next to the
        // PlaybackController alias above because the class objects differ, even though the simple
        // names match.
        throw DefinitionOverrideException("Can't add definition $def144 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def144)

    val PlaybackHelperDefinition = PlaybackHelperDefinition
    val rcvr146 = module.qualifier
    val def147 = BeanDefinition<Any>(null, rcvr146, CaptionSettings::class)
    def147.definition = PlaybackHelperDefinition
    def147.kind = Factory
    def147.options = Options(false, false)
    if (module.definitions.contains(def147)) {
        // CaptionSettings starts a run of Factory entries that continues through
        // PlayerControlsController. Each request calls its definition again, so no two callers
        // share an instance.
        throw DefinitionOverrideException("Can't add definition $def147 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def147)

    val PlaybackRepositoryDefinition = PlaybackRepositoryDefinition
    val rcvr149 = module.qualifier
    val def150 = BeanDefinition<Any>(null, rcvr149, PlaybackActionDispatcher::class)
    def150.definition = PlaybackRepositoryDefinition
    def150.kind = Factory
    def150.options = Options(false, false)
    if (module.definitions.contains(def150)) {
        // PlaybackActionDispatcher is a Factory built by PlaybackRepositoryDefinition, so two
        // components that each resolve it get two separate dispatchers.
        throw DefinitionOverrideException("Can't add definition $def150 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def150)

    val PlaybackStatusDefinition = PlaybackStatusDefinition
    val rcvr152 = module.qualifier
    val def153 = BeanDefinition<Any>(null, rcvr152, CastOverlay.PlayerHolder::class)
    def153.definition = PlaybackStatusDefinition
    def153.kind = Factory
    def153.options = Options(false, false)
    if (module.definitions.contains(def153)) {
        // The key is the nested class CastOverlay.PlayerHolder, so requests must name that nested
        // type. CastOverlay itself has no entry in this list.
        throw DefinitionOverrideException("Can't add definition $def153 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def153)

    val RequestWrapperFactory = RequestWrapperFactory.instance
    val rcvr155 = module.qualifier
    val def156 = BeanDefinition<Any>(null, rcvr155, ControlsBinder::class)
    def156.definition = RequestWrapperFactory
    def156.kind = Factory
    def156.options = Options(false, false)
    if (module.definitions.contains(def156)) {
        // ControlsBinder uses RequestWrapperFactory.instance, which is read once here. Its Factory
        // kind still makes the stored definition run on every request.
        throw DefinitionOverrideException("Can't add definition $def156 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def156)

    val PlayerServiceFactory = PlayerServiceFactory.instance
    val rcvr158 = module.qualifier
    val def159 = BeanDefinition<Any>(null, rcvr158, PlayerControlsBinder::class)
    def159.definition = PlayerServiceFactory
    def159.kind = Factory
    def159.options = Options(false, false)
    if (module.definitions.contains(def159)) {
        // PlayerControlsBinder is a different class from ControlsBinder above, so its key does not
        // clash. It is a Factory built through PlayerServiceFactory.instance.
        throw DefinitionOverrideException("Can't add definition $def159 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def159)

    val PlayerViewFactory = PlayerViewFactory
    val rcvr161 = module.qualifier
    val def162 = BeanDefinition<Any>(null, rcvr161, OverlayActionFilter::class)
    def162.definition = PlayerViewFactory.instance
    def162.kind = Factory
    def162.options = Options(false, false)
    if (module.definitions.contains(def162)) {
        // Unlike the other .instance entries, PlayerViewFactory is kept in the local, and
        // .instance is read only when def162.definition is assigned. The stored value is the same
        // either way.
        throw DefinitionOverrideException("Can't add definition $def162 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def162)

    val PlayerViewHolderFactory = PlayerViewHolderFactory.instance
    val rcvr164 = module.qualifier
    val def165 = BeanDefinition<Any>(null, rcvr164, PlayerOverlayController::class)
    def165.definition = PlayerViewHolderFactory
    def165.kind = Factory
    def165.options = Options(false, false)
    if (module.definitions.contains(def165)) {
        // PlayerOverlayController is a Factory built from PlayerViewHolderFactory.instance, so
        // each request yields a separate controller.
        throw DefinitionOverrideException("Can't add definition $def165 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def165)

    val SessionFactory = SessionFactory.instance
    val rcvr167 = module.qualifier
    val def168 = BeanDefinition<Any>(null, rcvr167, PlayerControlsView::class)
    def168.definition = SessionFactory
    def168.kind = Factory
    def168.options = Options(false, false)
    if (module.definitions.contains(def168)) {
        // PlayerControlsView is a Factory through SessionFactory.instance, so each caller gets its
        // own view object.
        throw DefinitionOverrideException("Can't add definition $def168 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def168)

    val StatsFactory = StatsFactory.instance
    val rcvr170 = module.qualifier
    val def171 = BeanDefinition<Any>(null, rcvr170, TimeBarScrubRelay::class)
    def171.definition = StatsFactory
    def171.kind = Factory
    def171.options = Options(false, false)
    if (module.definitions.contains(def171)) {
        // TimeBarScrubRelay is a Factory through StatsFactory.instance, so a relay is not shared
        // between callers in the same scope.
        throw DefinitionOverrideException("Can't add definition $def171 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def171)

    val PlayerPresenterDefinition = PlayerPresenterDefinition
    val rcvr173 = module.qualifier
    val def174 = BeanDefinition<Any>(null, rcvr173, OverlayController::class)
    def174.definition = PlayerPresenterDefinition
    def174.kind = Factory
    def174.options = Options(false, false)
    if (module.definitions.contains(def174)) {
        // OverlayController is a Factory through PlayerPresenterDefinition, so every request
        // builds a new controller.
        throw DefinitionOverrideException("Can't add definition $def174 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def174)

    val ViewGroupPresenterDefinition = ViewGroupPresenterDefinition
    val rcvr176 = module.qualifier
    val def177 = BeanDefinition<Any>(null, rcvr176, PlayerControlsController::class)
    def177.definition = ViewGroupPresenterDefinition
    def177.kind = Factory
    def177.options = Options(false, false)
    if (module.definitions.contains(def177)) {
        // PlayerControlsController ends the Factory run, and the entries after it return to
        // Scoped.
        throw DefinitionOverrideException("Can't add definition $def177 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def177)

    val PlayerViewDefinition = PlayerViewDefinition
    val rcvr179 = module.qualifier
    val def180 = BeanDefinition<Any>(null, rcvr179, AdPlaybackController::class)
    def180.definition = PlayerViewDefinition
    def180.kind = Scoped
    def180.options = Options(false, false)
    if (module.definitions.contains(def180)) {
        // AdPlaybackController here is the ads.ssai.overlay class. The AdBreakController alias
        // near the end names player.ad.discovery.AdPlaybackController, so the two keys differ.
        throw DefinitionOverrideException("Can't add definition $def180 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def180)

    val TrackSelectorDefinition = TrackSelectorDefinition
    val rcvr182 = module.qualifier
    val def183 = BeanDefinition<Any>(null, rcvr182, DefaultTrackSelector::class)
    def183.definition = TrackSelectorDefinition
    def183.kind = Scoped
    def183.options = Options(false, false)
    if (module.definitions.contains(def183)) {
        // DefaultTrackSelector from ExoPlayer is Scoped, so every resolution within one scope gets
        // the same selector, even though SimpleExoPlayer itself is a Factory.
        throw DefinitionOverrideException("Can't add definition $def183 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def183)

    val ClientAdViewDefinition = ClientAdViewDefinition
    val rcvr185 = module.qualifier
    val def186 = BeanDefinition<Any>(null, rcvr185, AdPresenter::class)
    def186.definition = ClientAdViewDefinition
    def186.kind = Factory
    def186.options = Options(false, false)
    if (module.definitions.contains(def186)) {
        // AdPresenter is a Factory among Scoped entries, so a new presenter is built per request
        // while the ad controllers around it stay shared within the scope.
        throw DefinitionOverrideException("Can't add definition $def186 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def186)

    val WrappedServiceFactory = WrappedServiceFactory
    val rcvr188 = module.qualifier
    val def189 = BeanDefinition<Any>(null, rcvr188, CastPositionMapper::class)
    def189.definition = WrappedServiceFactory
    def189.kind = Scoped
    def189.options = Options(false, false)
    if (module.definitions.contains(def189)) {
        // CastPositionMapper uses WrappedServiceFactory and is Scoped, giving one mapper per scope
        // instance.
        throw DefinitionOverrideException("Can't add definition $def189 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def189)

    val CastAdsHandlerFactory = CastAdsHandlerFactory
    val rcvr191 = module.qualifier
    val def192 = BeanDefinition<Any>(null, rcvr191, CastAdsHandler::class)
    def192.definition = CastAdsHandlerFactory
    def192.kind = Scoped
    def192.options = Options(false, false)
    if (module.definitions.contains(def192)) {
        // CastAdsHandler is Scoped through CastAdsHandlerFactory, and its key is separate from the
        // CastErrorHandler entry that follows.
        throw DefinitionOverrideException("Can't add definition $def192 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def192)

    val CastErrorHandlerFactory = CastErrorHandlerFactory
    val rcvr194 = module.qualifier
    val def195 = BeanDefinition<Any>(null, rcvr194, CastErrorHandler::class)
    def195.definition = CastErrorHandlerFactory
    def195.kind = Scoped
    def195.options = Options(false, false)
    if (module.definitions.contains(def195)) {
        // CastErrorHandler is Scoped, so one handler serves every consumer of a given scope
        // instance.
        throw DefinitionOverrideException("Can't add definition $def195 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def195)

    val SingleServiceFactory = SingleServiceFactory
    val rcvr197 = module.qualifier
    val def198 = BeanDefinition<Any>(null, rcvr197, PlaybackStartupTracker::class)
    def198.definition = SingleServiceFactory
    def198.kind = Scoped
    def198.options = Options(false, false)
    if (module.definitions.contains(def198)) {
        // PlaybackStartupTracker uses SingleServiceFactory and is Scoped and unqualified.
        throw DefinitionOverrideException("Can't add definition $def198 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def198)

    val CachedSourceFactory = CachedSourceFactory
    val rcvr200 = module.qualifier
    val def201 = BeanDefinition<Any>(null, rcvr200, MobileDataCallback::class)
    def201.definition = CachedSourceFactory
    def201.kind = Scoped
    def201.options = Options(false, false)
    if (module.definitions.contains(def201)) {
        // MobileDataCallback uses CachedSourceFactory. Its key differs from the NetworkAllowance
        // and ConnectivityProvider entries above, so all three coexist in the list.
        throw DefinitionOverrideException("Can't add definition $def201 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def201)

    val SingletonFactory = SingletonFactory
    val rcvr203 = module.qualifier
    val def204 = BeanDefinition<Any>(null, rcvr203, LifecycleBridge::class)
    def204.definition = SingletonFactory
    def204.kind = Scoped
    def204.options = Options(false, false)
    if (module.definitions.contains(def204)) {
        // LifecycleBridge is bound to SingletonFactory but has kind Scoped, so its lifetime
        // follows the scope instance, and a new scope gets a new bridge.
        throw DefinitionOverrideException("Can't add definition $def204 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def204)

    val SourceFactory = SourceFactory
    val rcvr206 = module.qualifier
    val def207 = BeanDefinition<Any>(null, rcvr206, ScopedDisposables::class)
    def207.definition = SourceFactory
    def207.kind = Scoped
    def207.options = Options(false, false)
    if (module.definitions.contains(def207)) {
        // ScopedDisposables is Scoped, so each scope instance gets its own holder from
        // SourceFactory.
        throw DefinitionOverrideException("Can't add definition $def207 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def207)

    val PlaybackEventsDefinition = PlaybackEventsDefinition
    val rcvr209 = module.qualifier
    val def210 = BeanDefinition<Any>(null, rcvr209, PermissionChecker::class)
    def210.definition = PlaybackEventsDefinition
    def210.kind = Scoped
    def210.options = Options(false, false)
    if (module.definitions.contains(def210)) {
        // PermissionChecker uses PlaybackEventsDefinition and is Scoped and unqualified.
        throw DefinitionOverrideException("Can't add definition $def210 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def210)

    val PlaybackTrackerDefinition = PlaybackTrackerDefinition
    val rcvr212 = module.qualifier
    val def213 = BeanDefinition<Any>(null, rcvr212, PermissionRequester::class)
    def213.definition = PlaybackTrackerDefinition
    def213.kind = Scoped
    def213.options = Options(false, false)
    if (module.definitions.contains(def213)) {
        // PermissionRequester uses PlaybackTrackerDefinition, and its class key is separate from
        // the PermissionChecker entry above.
        throw DefinitionOverrideException("Can't add definition $def213 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def213)

    val PlaybackMonitorDefinition = PlaybackMonitorDefinition
    val rcvr215 = module.qualifier
    val def216 = BeanDefinition<Any>(null, rcvr215, MediaSessionHelper::class)
    def216.definition = PlaybackMonitorDefinition
    def216.kind = Scoped
    def216.options = Options(false, false)
    if (module.definitions.contains(def216)) {
        // MediaSessionHelper uses PlaybackMonitorDefinition, giving one helper per scope instance.
        throw DefinitionOverrideException("Can't add definition $def216 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def216)

    val PlayerAnalyticsDefinition = DebugPatternDefinition
    val rcvr218 = module.qualifier
    val def219 = BeanDefinition<Any>(null, rcvr218, DebugPatternProvider::class)
    def219.definition = PlayerAnalyticsDefinition
    def219.kind = Scoped
    def219.options = Options(false, false)
    if (module.definitions.contains(def219)) {
        // The local named PlayerAnalyticsDefinition holds DebugPatternDefinition, which is the
        // value def219 stores for DebugPatternProvider.
        throw DefinitionOverrideException("Can't add definition $def219 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def219)

    val ProgressReporterDefinition = ProgressReporterDefinition
    val rcvr221 = module.qualifier
    val def222 = BeanDefinition<Any>(null, rcvr221, BehindLiveWindowRecovery::class)
    def222.definition = ProgressReporterDefinition
    def222.kind = Scoped
    def222.options = Options(false, false)
    if (module.definitions.contains(def222)) {
        // BehindLiveWindowRecovery starts the recovery strategy entries. Each strategy class has
        // its own unqualified Scoped key, so they never collide with one another.
        throw DefinitionOverrideException("Can't add definition $def222 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def222)

    val SeekRecoveryFactory = PlaybackFactoryE.instance
    val rcvr224 = module.qualifier
    val def225 = BeanDefinition<Any>(null, rcvr224, SeekRecovery::class)
    def225.definition = SeekRecoveryFactory
    def225.kind = Scoped
    def225.options = Options(false, false)
    if (module.definitions.contains(def225)) {
        // SeekRecovery uses PlaybackFactoryE.instance, which is read once here and shared by all
        // scopes built from this list.
        throw DefinitionOverrideException("Can't add definition $def225 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def225)

    val ReplaceSourceRecoveryFactory = PlaybackFactoryG.instance
    val rcvr227 = module.qualifier
    val def228 = BeanDefinition<Any>(null, rcvr227, ReplaceSourceRecovery::class)
    def228.definition = ReplaceSourceRecoveryFactory
    def228.kind = Scoped
    def228.options = Options(false, false)
    if (module.definitions.contains(def228)) {
        // ReplaceSourceRecovery uses PlaybackFactoryG.instance and is Scoped.
        throw DefinitionOverrideException("Can't add definition $def228 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def228)

    val PrepareRecoveryFactory = PlaybackFactoryB.instance
    val rcvr230 = module.qualifier
    val def231 = BeanDefinition<Any>(null, rcvr230, PrepareRecovery::class)
    def231.definition = PrepareRecoveryFactory
    def231.kind = Scoped
    def231.options = Options(false, false)
    if (module.definitions.contains(def231)) {
        // PrepareRecovery uses PlaybackFactoryB.instance. PrepareRetryRecovery further down is a
        // separate class and therefore a separate key.
        throw DefinitionOverrideException("Can't add definition $def231 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def231)

    val ResetRecoveryFactory = PlaybackFactoryJ.instance
    val rcvr233 = module.qualifier
    val def234 = BeanDefinition<Any>(null, rcvr233, ResetRecovery::class)
    def234.definition = ResetRecoveryFactory
    def234.kind = Scoped
    def234.options = Options(false, false)
    if (module.definitions.contains(def234)) {
        // ResetRecovery uses PlaybackFactoryJ.instance and is Scoped.
        throw DefinitionOverrideException("Can't add definition $def234 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def234)

    val PrepareRetryRecoveryFactory = PlaybackFactoryD.instance
    val rcvr236 = module.qualifier
    val def237 = BeanDefinition<Any>(null, rcvr236, PrepareRetryRecovery::class)
    def237.definition = PrepareRetryRecoveryFactory
    def237.kind = Scoped
    def237.options = Options(false, false)
    if (module.definitions.contains(def237)) {
        // PrepareRetryRecovery uses PlaybackFactoryD.instance, completing the strategy entries
        // before the use case.
        throw DefinitionOverrideException("Can't add definition $def237 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def237)

    val MetricsFactory = MetricsFactory.instance
    val rcvr239 = module.qualifier
    val def240 = BeanDefinition<Any>(null, rcvr239, ErrorRecoveryUseCase::class)
    def240.definition = MetricsFactory
    def240.kind = Scoped
    def240.options = Options(false, false)
    if (module.definitions.contains(def240)) {
        // ErrorRecoveryUseCase is Scoped through MetricsFactory.instance and is the third entry
        // with a close action. KoinHelper.onClose(def240, ReleaseClipsAction) runs only after add
        // succeeds.
        throw DefinitionOverrideException("Can't add definition $def240 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def240)

    KoinHelper.onClose(def240, ReleaseClipsAction)

    val PlayerEventsDefinition = PlayerEventsDefinition
    val rcvr243 = module.qualifier
    val def244 = BeanDefinition<Any>(null, rcvr243, ContentRatingOverlayPresenter::class)
    def244.definition = PlayerEventsDefinition
    def244.kind = Scoped
    def244.options = Options(false, false)
    if (module.definitions.contains(def244)) {
        // ContentRatingOverlayPresenter is Scoped, unlike the AdPresenter Factory above, so one
        // presenter serves the whole scope.
        throw DefinitionOverrideException("Can't add definition $def244 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def244)

    val ContentLoaderDefinition = ContentLoaderDefinition
    val rcvr246 = module.qualifier
    val def247 = BeanDefinition<Any>(null, rcvr246, AdBreakController::class)
    def247.definition = ContentLoaderDefinition
    def247.kind = Scoped
    def247.options = Options(false, false)
    if (module.definitions.contains(def247)) {
        // AdBreakController is the alias for player.ad.discovery.AdPlaybackController. Its key
        // differs from the ads.ssai.overlay AdPlaybackController entry, so both are kept.
        throw DefinitionOverrideException("Can't add definition $def247 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def247)

    val PlaybackQueueDefinition = PlaybackQueueDefinition
    val rcvr249 = module.qualifier
    val def250 = BeanDefinition<Any>(null, rcvr249, RecoveryStrategyRegistry::class)
    def250.definition = PlaybackQueueDefinition
    def250.kind = Scoped
    def250.options = Options(false, false)
    if (module.definitions.contains(def250)) {
        // RecoveryStrategyRegistry is the last entry. Reaching the add below means no key in this
        // lambda matched an existing one, and the list then holds every definition above.
        throw DefinitionOverrideException("Can't add definition $def250 for scope ${module.qualifier} as it already exists")
    }
    module.definitions.add(def250)
}
