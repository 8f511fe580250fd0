/*
 * Assembles one PluginEventSource by handing each of its six contracts to a separate
 * implementation through Kotlin class delegation. The constructor arguments go only to the
 * delegates that take them: the scheduler to captions, the heartbeat step to progress, the
 * playhead provider to progress and pairing, and the error mapper to adapter mapping.
 */
package app.ad.pause

import ads.vast.common.Duration
import ads.vast.common.SchedulerProvider
import app.ads.adapter.ErrorCategoryMapper
import app.playback.playhead.PlayheadPositionProvider

class PluginEventsFacade(
    heartbeatStep: Duration,
    playheadPositionProvider: PlayheadPositionProvider,
    lunaPlayerToDomainExt: ErrorCategoryMapper,
    schedulerProvider: SchedulerProvider,
) : LunaPlayerPluginEvents.PluginEventSource,
    LunaPlayerPluginEvents.ClosedCaptionStateSource by ClosedCaptionStateUseCase(schedulerProvider),
    LunaPlayerPluginEvents.PauseAdStatusSource by PauseAdEventSource(),
    LunaPlayerPluginEvents.ProgressSource by PlayheadProgressSource(heartbeatStep, playheadPositionProvider),
    LunaPlayerPluginEvents.PlayheadPairSource by PlayheadPositionMapper(playheadPositionProvider),
    LunaPlayerPluginEvents.PlayheadPairCorrector by SeekAwarePlayheadTransformer(),
    LunaPlayerPluginEvents.AdapterEventMapper by AdapterEventMapper(lunaPlayerToDomainExt)
