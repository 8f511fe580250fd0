/*
 * Creates each module from its factory, merges the modules' outputs into one subject, and turns
 * incoming playback events into module input events. Session starts, content metadata requests and
 * per-stream event pipelines are merged into coordinatorEvents. A content position stream is
 * derived from coordinatorEvents and cached so it can be read synchronously. The same object
 * serves as both the app-facing and the ad-facing coordinator API. release signals completion,
 * drops every internal subscription and then releases each module.
 */
package app.coordinator

import ad.obstruction.CoordinatorApi as AdCoordinatorApi
import ad.obstruction.OmsdkModule
import ads.beacon.event.LoadedInitStreamData as LoadedInitStreamDataEvent
import ads.beacon.event.PlayerEvent2 as ModuleInputEvent
import ads.beacon.event.PositionProvider
import ads.timeline.TimelineSource
import io.reactivex.rxkotlin.addTo as addToComposite
import ads.timeline.buildPlaybackEventStream
import ads.timeline.getContentPosition2
import ads.timeline.isNotEndState
import ads.timeline.selectPreferredState
import ads.timeline.shouldSkipEvent
import app.ads.timeline.switchOnLoadedMetadata
import ads.timeline.wrapEventRequest
import ads.vast.common.Duration
import ads.vast.common.Instant
import app.playback.event.PlaybackEvent
import app.playback.model.SessionMetadata
import app.playback.state.TimelineInfoSourceImpl
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class PlaybackCoordinator(
    config: CoordinatorConfig,
    inputEvents: Observable<PlaybackEvent>,
    moduleFactories: List<OmsdkModule.ModuleFactory>): CoordinatorApi, AdCoordinatorApi {

  private val heartbeatStep: Duration = config.heartbeatStep

  private val coordinatorEvents: PublishSubject<ModuleInputEvent> = PublishSubject.create()
  /**
   * Fed by the merged module outputs. It is also handed to the timeline source and to every
   * per-stream pipeline built in init.
   */
  val moduleOutputEvents = PublishSubject.create<Any>()

  private val timeline  = TimelineInfoSourceImpl(inputEvents, moduleOutputEvents)

  override val streamEvents: Observable<TimelineSource> = timeline.getTimelineInfo()
  override val outputEvents: Observable<Any> = moduleOutputEvents
  override val moduleEvents: Observable<ModuleInputEvent> = coordinatorEvents

  /**
   * Keeps the latest content position so the position getter can read it without subscribing.
   */
  private val positions = BehaviorSubject.create<Instant>()

  private val disposables = CompositeDisposable()

  private val modules: List<OmsdkModule<Any>>
  /**
   * Reads -1 until the position pipeline has emitted its first value.
   */
  override val position: Instant
    get() = positions.value ?: Instant(-1)

  /**
   * Returns the configured heartbeat step.
   */
  override val adSession: Duration
    get() = heartbeatStep

  init {
    // Modules are created before any subscription below, and each receives this coordinator as its
    // AdCoordinatorApi.
    modules = moduleFactories.map { it.create(this) }

    val sessions = inputEvents
        .ofType(PlaybackEvent.StreamingSessionStarted::class.java)

    sessions
        .subscribe { session -> lastSession = session.session }
        .addToComposite(disposables)

    // mergeDelayError lets the other modules keep emitting if one fails. The error reaches
    // moduleOutputEvents only after every module stream has ended.
    Observable.mergeDelayError(modules.map(OmsdkModule<Any>::output))
        .subscribe(moduleOutputEvents::onNext, moduleOutputEvents::onError, moduleOutputEvents::onComplete)
        .addToComposite(disposables)

    val initStreamEvents = sessions.map { session -> LoadedInitStreamDataEvent(session.session) }

    // switchMap drops the previous stream's pipeline when a new StreamRequested arrives, so only
    // the latest request produces events.
    val streamEvents = inputEvents
        .ofType(PlaybackEvent.StreamRequested::class.java)
        .switchMap { sr -> buildPlaybackEventStream(inputEvents, timeline, moduleOutputEvents, config, sr) }

    val mds = inputEvents
        .ofType(PlaybackEvent.ContentMetadataRequested::class.java)
        .map(::wrapEventRequest)

    val gated = Observable
        .merge(mds, streamEvents)

    val all = Observable.merge(initStreamEvents, gated)

    // Every merged event is pushed into coordinatorEvents, which is also exposed as moduleEvents.
    all.subscribe(coordinatorEvents::onNext, coordinatorEvents::onError, coordinatorEvents::onComplete)
        .addToComposite(disposables)

    // For each loaded metadata, the position starts at the metadata start position. It then
    // follows PositionProvider events folded by selectPreferredState, dropping end states and
    // repeated values.
    coordinatorEvents.switchOnLoadedMetadata { metadata ->
          coordinatorEvents
              .skipWhile(::shouldSkipEvent)
              .ofType(PositionProvider::class.java)
              .scan(::selectPreferredState)
              .filter(::isNotEndState)
              .map(::getContentPosition2)
              .startWith(metadata.videoMetadata.startPosition)
              .distinctUntilChanged()
        }.subscribe(positions)

    disposables.add(coordinatorEvents.subscribe { it.toString() })
  }

  private var lastSession: SessionMetadata? = null

  override fun release() {
    // Order matters: moduleEvents subscribers get completion first, then internal subscriptions
    // are cut, then modules are released.
    coordinatorEvents.onComplete()

    disposables.dispose()

    modules.forEach(OmsdkModule<Any>::release)
  }
}
