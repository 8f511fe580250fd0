/*
 * Turns manifest events into output events, but only for live streams whose loaded metadata names
 * the GPS provider, and publishes them through a subject exposed as output. In init, module events
 * go through switchOnLoadedMetadata, and each qualifying metadata value joins manifest events with
 * the latest timeline info and stream time. requestAdBreakMetadata then maps each joined event to
 * at most one output event, and any other metadata gives an empty stream. The single subscription
 * is held in a CompositeDisposable, which release disposes after completing the subject. The
 * nested factory builds one coordinator per CoordinatorApi.
 */
package norrarex.events

import ad.obstruction.CoordinatorApi
import ad.obstruction.OmsdkModule
import ads.beacon.event.LogEvent as ErrorEvent
import ads.beacon.event.StreamEventProvider
import ads.beacon.event.PlaybackTime as StreamTime
import app.playback.model.PlaybackSession
import app.playback.model.MetadataProvider as SsaiProvider
import app.playback.model.StreamType
import ads.vast.model.AdBreak
import ads.timeline.TimelineSource as TimelineInfo
import app.ads.timeline.switchOnLoadedMetadata
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.PublishSubject

class NorraRexCoordinator(
  coordinatorApi: CoordinatorApi,
  manifestEventProvider: ManifestEventProvider,
  repository: AdBreakRepository
) : OmsdkModule<NorraRexOutputEvent> {

  /**
   * Hot subject behind output, so a subscriber sees only events emitted after it subscribes.
   */
  private val events: PublishSubject<NorraRexOutputEvent> = PublishSubject.create()
  private val disposables = CompositeDisposable()

  init {

    coordinatorApi
        .moduleEvents
        .switchOnLoadedMetadata { loadedMetadata ->
          if (loadedMetadata.ssaiProvider == SsaiProvider.GPS) {
            if (loadedMetadata.streamType == StreamType.LIVE) {

              // Starting with DEFAULTS gives withLatestFrom a timeline value at once, so this
              // source never holds manifest events back.
              val timelineInfoEvents: Observable<TimelineInfo> =
                coordinatorApi.streamEvents.startWith(TimelineInfo.DEFAULTS)

              // Stream time comes only from StreamEventProvider module events, and until the first
              // one arrives, withLatestFrom drops every manifest event.
              val streamTimeEvents: Observable<StreamTime> =
                coordinatorApi.moduleEvents
                    .ofType(StreamEventProvider::class.java)
                    .map { streamTimeOf(it) }

              // Only a manifest event triggers an emission, since timeline or time updates alone
              // emit nothing; flatMapMaybe then turns each joined triple into zero or one output
              // event.
              manifestEventProvider.events
                  .withLatestFrom(
                      timelineInfoEvents,
                      streamTimeEvents,
                      Function3 { manifestEvent: NorraRexManifestEvent, timelineInfo: TimelineInfo, streamTime: StreamTime ->
                        toTriple(manifestEvent, timelineInfo, streamTime)
                      }
                  )
                  .flatMapMaybe { given ->
                    requestAdBreakMetadata(loadedMetadata, repository, given)
                  }
            } else {
              // A GPS stream that is not live produces no output.
              Observable.empty<NorraRexOutputEvent>()
            }
          } else {
            // Metadata from any other provider produces no output.
            Observable.empty<NorraRexOutputEvent>()
          }
        }
        .subscribe(events::onNext, events::onError, events::onComplete)
        .let { disposables.add(it) }
  }

  /**
   * An Error manifest event is passed on with the current stream time and session. A Payload of
   * break type START triggers a repository fetch, and PROGRESS or END yield nothing.
   */
  private fun requestAdBreakMetadata(
    coordinatorContext: PlaybackSession,
    repository: AdBreakRepository,
    given: Triple<StreamTime, TimelineInfo, NorraRexManifestEvent>
  ): Maybe<NorraRexOutputEvent> {
    // Destructuring relies on the Triple order built by toTriple: stream time, then timeline, then
    // manifest event.
    val (streamTime, latestTimeline, manifestEvent) = given
    return when (manifestEvent) {
      is NorraRexManifestEvent.Error ->
        Maybe.just<NorraRexOutputEvent>(
            NorraRexOutputEvent.Error(
                message = manifestEvent.errorMsg,
                triggeringEvent = ErrorEvent.EventInfo(streamTime, coordinatorContext)
            )
        )

      is NorraRexManifestEvent.Payload ->
        if (manifestEvent.breakEventType == NorraRexManifestEvent.Payload.BreakEventType.START) {
          // onErrorReturn turns a failed load into an Error output event, so the failure never
          // reaches flatMapMaybe and the output stream keeps running.
          repository.getLiveAdBreakMetadata(manifestEvent.dataUrl)
              .map { mapToLiveTimelineUpdate(it, latestTimeline) }
              .onErrorReturn { mapLoadError(streamTime, coordinatorContext, it) }
              .toMaybe()
        } else {
          Maybe.empty()
        }
    }
  }

  /**
   * The message goes through a string template, so a throwable with a null message gives the text
   * null.
   */
  private fun mapLoadError(
    streamTime: StreamTime,
    context: PlaybackSession,
    it: Throwable
  ): NorraRexOutputEvent =
    NorraRexOutputEvent.Error(
        message = "${it.message}",
        triggeringEvent = ErrorEvent.EventInfo(streamTime, context)
    )

  // The loaded ad breaks are not used yet; the previous timeline is passed on unchanged.
  private fun mapToLiveTimelineUpdate(
    it: List<AdBreak>,
    previousTimeline: TimelineInfo
  ): NorraRexOutputEvent =
    NorraRexOutputEvent.LiveTimelineUpdate(previousTimeline.entries, previousTimeline.adBreaks)

  override val output: Observable<NorraRexOutputEvent> get() = events

  override fun release() {
    // Completing the subject before disposing lets current subscribers of output receive
    // completion.
    events.onComplete()
    disposables.dispose()
  }

  /**
   * Holds the repository and manifest provider, so every coordinator made by create shares them.
   */
  class NorraRexCoordinatorFactory(
    private val repository: AdBreakRepository,
    private val manifestEventProvider: ManifestEventProvider
  ) : OmsdkModule.ModuleFactory {
    override fun create(coordinatorApi: CoordinatorApi): OmsdkModule<NorraRexOutputEvent> =
      NorraRexCoordinator(coordinatorApi, manifestEventProvider, repository)
  }

  companion object {
    /**
     * Reorders the withLatestFrom arguments into the order that requestAdBreakMetadata
     * destructures.
     */
    private fun toTriple(
      manifestEvent: NorraRexManifestEvent,
      timelineInfo: TimelineInfo,
      streamTime: StreamTime
    ) = Triple<StreamTime, TimelineInfo, NorraRexManifestEvent>(streamTime, timelineInfo, manifestEvent)

    private fun streamTimeOf(it: StreamEventProvider) = it.streamContext
  }
}
