/*
 * Turns media player calls into tracking events through a rule engine. Each call becomes a
 * numbered rule whose conditions check the StateFlag map and the payload, then runs an ordered
 * list of Action handlers that update session fields and send events to a VideoTracker. trackEvent
 * and TrackerDelegate feed rules through dispatchEvent, which holds lock. playDeferralHandler is
 * the engine's pre-action and playPauseHandler its post-action, and a TaskScheduler holds back the
 * first trackPlay for playDeferralMs so that an early AdBreakStart can be tracked as a preroll.
 * sessionStartHandler builds the analytics plugin, video tracker and analytics tracker into a
 * TrackerGroup, and resetState returns every per-session field to its default.
 */
package app.heartbeat.rules;

import com.adobe.marketing.mobile.ACPMediaMobileServices;
import com.adobe.marketing.mobile.VHLShim;

import app.heartbeat.core.Action;
import app.heartbeat.core.DebugLogger;
import app.core.Event;
import app.core.events.EventChannel;
import app.core.events.EventHub;
import app.core.queue.WorkQueue;
import app.heartbeat.ErrorInfo;
import app.heartbeat.TrackerGroup;
import app.heartbeat.plugins.analytics.AnalyticsPlugin;
import app.heartbeat.plugins.analytics.AnalyticsPluginConfig;
import app.heartbeat.plugins.analytics.ErrorHandlerBase;
import app.heartbeat.plugins.tracking.AnalyticsConfig;
import app.heartbeat.plugins.tracking.AnalyticsDelegate;
import app.heartbeat.plugins.tracking.AnalyticsTracker;
import app.heartbeat.plugins.player.AdBreakInfo2;
import app.heartbeat.plugins.player.AdInfo;
import app.heartbeat.plugins.player.ChapterInfo;
import app.heartbeat.plugins.player.ContextProvider;
import app.heartbeat.plugins.player.MediaInfo2;
import app.heartbeat.plugins.player.QoSInfo;
import app.heartbeat.plugins.player.VideoTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of Media Heartbeat SDK
 */
public class MediaHeartbeat {
    /**
     * Keys of stateFlags, where an absent key reads as false. PlayPause is true while playing and
     * false after a pause. FPlayPause becomes true after the first tracked play or pause and stays
     * true until resetState replaces the map.
     */
    public enum StateFlag {
        Session,
        Media,
        AdBreak,
        Ad,
        Chapter,
        PlayPause,
        Buffer,
        Seek,
        FPlayPause
    }

    /**
     * Events accepted by trackEvent, each mapped to one rule ID in its switch; only ChapterStart,
     * AdBreakStart, AdStart and TimedMetadataUpdate put the adobeData payload into the rule
     * context.
     */
    public enum TrackingEvent {
        AdBreakStart,
        AdBreakComplete,
        AdStart,
        AdComplete,
        AdSkip,
        ChapterStart,
        ChapterComplete,
        ChapterSkip,
        SeekStart,
        SeekComplete,
        BufferStart,
        BufferComplete,
        BitrateChange,
        TimedMetadataUpdate
    }

    /**
     * resetState replaces this with an empty map, so every flag starts false in a new session; the
     * conditions below read it through getStateFlag.
     */
    public HashMap<StateFlag, Boolean> stateFlags;

    /**
     * Monitor held by dispatchEvent, deferredPlayHandler and TrackerDelegate.onTrackingDisabled,
     * so rule runs from these entry points never interleave; Java monitors are reentrant, which
     * lets deferredPlayHandler call dispatchEvent while already holding it.
     */
    public final Object lock;
    public DebugLogger logger;

    /**
     * Rule engine keyed by the integer IDs registered in the constructor; the pre- and
     * post-actions switch on the same IDs through context.ruleName.
     */
    public RuleEngine eventDispatcher;
    /**
     * Runs deferredPlayHandler after playDeferralMs; resetState cancels all of its tasks under
     * scheduler.lock and replaces the task list.
     */
    public TaskScheduler scheduler;

    /**
     * Required at construction; its active flag switches debug logging for this class and for
     * every tracker built in sessionStartHandler, and its category becomes the channel of each
     * media and ad break info.
     */
    public PlayerInfo mediaHeartbeatConfig;

    /**
     * May be null, in which case MediaDataProvider reports no QoS data and leaves the media start
     * time as loaded; when set it is cast to VHLShim.
     */
    public PlayerInfoSource playerInfoSource;

    public AnalyticsPlugin analyticsPlugin;


    public String logTag;
    public Boolean debugLogging = false;

    /**
     * Info objects built from the start payloads and served to the VideoTracker through
     * MediaDataProvider. currentAdBreak, currentAd and currentChapter are set back to null by
     * their complete or skip handlers, currentMedia only by resetState.
     */
    public MediaInfo2 currentMedia;
    public AdBreakInfo2 currentAdBreak;
    public AdInfo currentAd;
    public ChapterInfo currentChapter;

    /**
     * Created anew by each sessionStartHandler run and nulled by resetState; handlers dereference
     * them directly, relying on their rules requiring isInSession.
     */
    public VideoTracker videoTracker;
    public TrackerGroup trackerGroup;
    public AnalyticsTracker analyticsTracker;

    /**
     * Keys into RuleContext data: trackEvent stores the payloads under them, and the conditions
     * and handlers read them back.
     */
    public String mediaObjectKey = "key_media_object";
    public String adBreakObjectKey = "key_adbreak_object";
    public String adObjectKey = "key_ad_object";
    public String chapterObjectKey = "key_chapter_object";
    public String timedMetadataObjectKey = "key_timed_metadata_object";
    public String customMetadataKey = "key_custom_metadata";
    public String errorIdKey = "key_error_id";
    /**
     * Name of the String entry a timed-metadata payload must hold; isValidTimedMetadata checks it,
     * while timedMetadataHandler reads the same literal key directly.
     */
    public String timedMetadataName = "timedMetadata";

    /**
     * Raw payloads of the current session, ad, ad break and chapter; the isNew conditions compare
     * incoming payloads against them with matches to reject a repeated start.
     */
    public EventData sessionMetadata;
    public EventData adMetadata;
    public EventData adBreakMetadata;
    public EventData chapterMetadata;

    /**
     * State for deferring the first trackPlay. deferPlay starts true after resetState and turns
     * false once the deferral is resolved. playScheduled marks that a play was deferred.
     * playPending stays true until playHandler runs. pendingPlayTask holds the scheduler handle
     * used for cancelling. prerollAdBreak marks that an AdBreakStart cut the deferral short.
     */
    public boolean deferPlay;
    public long playDeferralMs;
    public boolean playScheduled;
    public boolean playPending;
    public Object pendingPlayTask;
    public boolean prerollAdBreak;
    /**
     * Only disableTrackingHandler assigns this, always to true, and resetState leaves it alone, so
     * once tracking is disabled this instance rejects every later session start.
     */
    public boolean trackingDisabled;

    /**
     * Returns trackingDisabled as it stands; rules 0 and 20 pair it with false in their
     * ConditionalError, next to the message that tracking is disabled.
     */
    public Condition isTrackingEnabled = new Condition() {
        @Override
        public boolean test(Object o) {
            return trackingDisabled;
        }
    };

    /**
     * Each state condition reads one flag; rules pair it with true or false to require or forbid
     * that state, e.g. rule 0 pairs isInSession with false while the other rules pair it with
     * true.
     */
    public Condition isInSession = new Condition() {
        @Override
        public boolean test(Object o) {
            return getStateFlag(MediaHeartbeat.this, StateFlag.Session);
        }
    };

    public Condition isInMedia = new Condition() {
        @Override
        public boolean test(Object o) {
            return getStateFlag(MediaHeartbeat.this, StateFlag.Media);
        }
    };

    public Condition isInAd = new Condition() {
        @Override
        public boolean test(Object o) {
            return getStateFlag(MediaHeartbeat.this, StateFlag.Ad);
        }
    };

    public Condition isInAdBreak = new Condition() {
        @Override
        public boolean test(Object o) {
            return getStateFlag(MediaHeartbeat.this, StateFlag.AdBreak);
        }
    };

    public Condition isInChapter = new Condition() {
        @Override
        public boolean test(Object o) {
            return getStateFlag(MediaHeartbeat.this, StateFlag.Chapter);
        }
    };

    public Condition isInBuffer = new Condition() {
        @Override
        public boolean test(Object o) {
            return getStateFlag(MediaHeartbeat.this, StateFlag.Buffer);
        }
    };

    public Condition isInSeek = new Condition() {
        @Override
        public boolean test(Object o) {
            return getStateFlag(MediaHeartbeat.this, StateFlag.Seek);
        }
    };

    /**
     * Only a missing or non-EventData media object fails. Wrongly typed resumed,
     * preroll_tracking_waiting_time or standard metadata values just log a warning, and
     * videoLoadHandler repeats the instanceof checks so those values are ignored. For example a
     * waiting time given as Integer 500 instead of Long 500L logs a warning and leaves the 250 ms
     * default.
     */
    public Condition isValidVideoInfo = new Condition() {
        @Override
        public boolean test(Object o) {
            RuleContext context = (RuleContext) o;

            if (!(context.getValue(mediaObjectKey) instanceof EventData)) {
                return false;
            }

            EventData mediaData = (EventData) context.getValue(mediaObjectKey);
            if (mediaData.getValue("resumed") != null && !(mediaData.getValue("resumed") instanceof Boolean)) {
                logger.warn(logTag, "Ignoring value set for MediaResumed in MediaObject as we expect a valid Boolean value");
            }

            if (mediaData.getValue("preroll_tracking_waiting_time") != null && !(mediaData.getValue("preroll_tracking_waiting_time") instanceof Long)) {
                logger.warn(logTag, "Ignoring value set for PrerollTrackingWaitingTime in MediaObject as we expect a valid Long value");
            }

            if (mediaData.getValue("media_standard_content_metadata") != null && !(mediaData.getValue("media_standard_content_metadata") instanceof HashMap)) {
                logger.warn(logTag, "Ignoring value set for StandardMediaMetadata in MediaObject as we expect a valid HashMap instance");
            }

            return true;
        }
    };

    public Condition isValidAdBreak = new Condition() {
        @Override
        public boolean test(Object o) {
            RuleContext context = (RuleContext) o;
            return context.getValue(adBreakObjectKey) instanceof EventData;
        }
    };

    /**
     * True when no ad break is stored or the payload does not match the stored one, so
     * AdBreakStart repeated with the same object is rejected, while a different break is accepted
     * and rule 6's actions close the current one.
     */
    public Condition isNewAdBreak = new Condition() {
        @Override
        public boolean test(Object o) {
            RuleContext context = (RuleContext) o;
            EventData adBreakToTrack = (EventData) context.getValue(adBreakObjectKey);

            if (adBreakMetadata == null || !adBreakMetadata.matches(adBreakToTrack)) {
                return true;
            }

            return false;
        }
    };

    /**
     * Same pattern as isValidVideoInfo: only a non-EventData ad object fails, and a wrongly typed
     * granular_ad_tracking or standard ad metadata only logs a warning.
     */
    public Condition isValidAd = new Condition() {
        @Override
        public boolean test(Object o) {
            RuleContext context = (RuleContext) o;
            if (!(context.getValue(adObjectKey) instanceof EventData)) {
                return false;
            }

            EventData adData = (EventData) context.getValue(adObjectKey);
            if (adData.getValue("granular_ad_tracking") != null && !(adData.getValue("granular_ad_tracking") instanceof Boolean)) {
                logger.warn(logTag, "Ignoring value set for GranularAdTracking in AdObject as we expect a valid Boolean value");
            }

            if (adData.getValue("media_standard_ad_metadata") != null && !(adData.getValue("media_standard_ad_metadata") instanceof HashMap)) {
                logger.warn(logTag, "Ignoring value set for StandardAdMetadata in MediaObject as we expect a valid HashMap instance");
            }
            return true;
        }
    };

    /**
     * As isNewAdBreak, but against adMetadata: an AdStart matching the ad already running is
     * rejected.
     */
    public Condition isNewAd = new Condition() {
        @Override
        public boolean test(Object o) {
            RuleContext context = (RuleContext) o;
            EventData adToTrack = (EventData) context.getValue(adObjectKey);
            if (adMetadata == null || !adMetadata.matches(adToTrack)) {
                return true;
            }

            return false;
        }
    };

    public Condition isValidChapter = new Condition() {
        @Override
        public boolean test(Object o) {
            RuleContext context = (RuleContext) o;
            return context.getValue(chapterObjectKey) instanceof EventData;
        }
    };

    /**
     * As isNewAdBreak, but against chapterMetadata: a ChapterStart matching the open chapter is
     * rejected.
     */
    public Condition isNewChapter = new Condition() {
        @Override
        public boolean test(Object o) {
            RuleContext context = (RuleContext) o;
            EventData ChapterToTrack = (EventData) context.getValue(chapterObjectKey);

            if (chapterMetadata == null || !chapterMetadata.matches(ChapterToTrack)) {
                return true;
            }

            return false;
        }
    };

    /**
     * Requires an EventData under timedMetadataObjectKey whose timedMetadataName entry is a
     * String; a missing entry or a value of any other type fails the rule.
     */
    public Condition isValidTimedMetadata = new Condition() {
        @Override
        public boolean test(Object o) {
            RuleContext context = (RuleContext) o;
            if (!(context.getValue(timedMetadataObjectKey) instanceof EventData)) {
                return false;
            }

            EventData timedMetadataData = (EventData) context.getValue(timedMetadataObjectKey);
            return timedMetadataData.getValue(timedMetadataName) instanceof String;
        }
    };

    /**
     * True outside an ad break or while an ad is active, and false only inside an ad break with no
     * ad; the play, pause, buffer and seek rules pair it with true, so they reject calls in that
     * gap.
     */
    public Condition isAdBreakWithoutAd = new Condition() {
        @Override
        public boolean test(Object o) {
            return !getStateFlag(MediaHeartbeat.this, StateFlag.AdBreak) || getStateFlag(MediaHeartbeat.this, StateFlag.Ad);
        }
    };

    /**
     * Sanitizes the custom metadata map in place before the start handler merges it; for contexts
     * built by trackEvent the map is a copy, so the caller's own map is unchanged. It runs in
     * rules 0, 8 and 11 just before the handler that reads the same key.
     */
    public Action applyCustomMetadata = new Action() {
        @Override
        public Object call(Object o) {
            RuleContext context = (RuleContext) o;
            if (context.getValue(customMetadataKey) != null && context.getValue(customMetadataKey) instanceof HashMap) {
                sanitizeMetadata((HashMap) context.getValue(customMetadataKey));
            }
            return null;
        }
    };

    /**
     * Action triggered to play trackPlay API after playDeferralMs period after calling it.
     * Flags are used here to track if we needed to track trackPlay. Any event that comes after trackPlay(API) is called before deferredPlayHandler is fired should
     * reset these flags and cancel the event.
     */
    public Action deferredPlayHandler = new Action() {
        @Override
        public Object call(Object o) {
            synchronized (lock) {
                if (!deferPlay) {
                    // Exit if play was already tracked
                    return null;
                }

                logger.debug(logTag, "Executing deferred API:trackPlay.");
                // Clearing deferPlay before dispatching rule 3 makes playDeferralHandler let this
                // play through instead of deferring it again; playScheduled can stay true because
                // every branch of the pre-action is gated on deferPlay.
                deferPlay = false;
                pendingPlayTask = null;
                // Rule 3 needs no payload, so an empty context is enough.
                dispatchEvent(3, new RuleContext());
            }

            return null;
        }
    };

    /**
     * Pre-action of the engine and the only place where deferPlay affects dispatch. Until the
     * first play is resolved, trackPlay is held back by playDeferralMs, and a pause or
     * AdBreakStart resolves the deferral. Example with the default 250 ms: trackPlay at 0 ms
     * schedules the play for 250 ms; AdBreakStart at 100 ms cancels it and sets prerollAdBreak;
     * the later AdStart makes playPauseHandler track the play.
     */
    public Action playDeferralHandler = new Action() {
        @Override
        public Object call(Object o) {
            RuleContext context = (RuleContext) o;
            int ruleName = context.ruleName;

            if (deferPlay) {
                // Nothing is scheduled yet, so only play, pause and AdBreakStart act here; every
                // other rule passes through and the deferral stays open.
                if (!playScheduled) {
                    switch (ruleName) {
                        case 3: // trackPlay: schedule an API:trackPlay at this point.
                            logger.debug(logTag, "Deferring API:trackPlay for " + playDeferralMs + " ms.");
                            playScheduled = true;
                            playPending = true; // Remember that a play is still pending.
                            pendingPlayTask = scheduler.scheduleTask(deferredPlayHandler, playDeferralMs);
                            // Clearing proceed keeps rule 3 from tracking the play now; the
                            // scheduled deferredPlayHandler dispatches it again once the delay
                            // ends.
                            context.proceed = false;
                            break;
                        case 6: // trackEvent(AdBreakStart)
                            logger.debug(logTag, "Received trackEvent(AdBreakStart) before first trackPlay.");
                            // The deferral ends with nothing scheduled and no play pending; the
                            // first AdStart of this break still gets a play from playPauseHandler,
                            // because FPlayPause is unset.
                            deferPlay = false;
                            break;
                        case 4: // trackPause
                            logger.debug(logTag, "Received trackPause before first trackPlay.");
                            // The deferral ends with nothing scheduled, so any later trackPlay is
                            // tracked at once.
                            deferPlay = false;
                            break;
                    }
                } else {
                    /**
                     * Ok we are already scheduled here. Handle all other cases as below.
                     *
                     * 1. trackPlay -> We drop any other trackPlay call.
                     * 2. trackPause -> We cancel scheduled trackPlay.
                     * 3. seekStart and bufferStart -> We cancel the scheduled task and keep playScheduled so it can be rescheduled on seek/buffer complete.
                     * 4. seekComplete and bufferComplete -> We reschedule trackPlay.
                     * 5. trackEvent(AdBreakStart) -> We cancel any scheduled trackPlay here, mark deferPlay as false so trackPlay API is not called after playDeferralMs and track the AdBreak as preroll.
                     */
                    switch (ruleName) {
                        case 3: // Drop extra play
                            logger.debug(logTag, "Dropping API:trackPlay as we already have a API:trackPlay scheduled.");
                            context.proceed = false;
                            break;
                        case 4: // Cancel scheduled play request
                            logger.debug(logTag, "Cancelling scheduled API:trackPlay because of API:trackPause call.");
                            // The deferred play is dropped rather than delayed, and the pause
                            // itself goes on through the rule.
                            scheduler.cancelTask(pendingPlayTask);
                            pendingPlayTask = null;
                            deferPlay = false;
                            break;
                        case 15: // SeekComplete
                        case 17: // BufferComplete
                            logger.debug(logTag, "Rescheduled API:trackPlay after SeekComplete/BufferComplete event");
                            // Schedules a fresh task with the full delay: a seek that completes at
                            // 400 ms reschedules the play for 650 ms. deferPlay stays true, so
                            // each start and complete pair repeats this.
                            pendingPlayTask = scheduler.scheduleTask(deferredPlayHandler, playDeferralMs);
                            break;
                        case 14: // SeekStart
                        case 16: // BufferStart
                            logger.debug(logTag, "Cancelling scheduled API:trackPlay because of SeekStart/BufferStart event");
                            scheduler.cancelTask(pendingPlayTask);
                            pendingPlayTask = null; //we don't set playScheduled to false so that rescheduling can be done on Seek/BufferComplete
                            break;
                        case 6: // AdBreakStart
                            logger.debug(logTag, "Received API:trackEvent(AdBreakStart) within " + playDeferralMs + " ms after API:trackPlay. We will track this as preroll AdBreak.");
                            // playScheduled and playPending stay true, so the break is tracked as
                            // a preroll. playPauseHandler then delivers the play on the first
                            // AdStart, or on AdBreakComplete if the break had no ad.
                            scheduler.cancelTask(pendingPlayTask);
                            pendingPlayTask = null;
                            deferPlay = false;
                            prerollAdBreak = true;
                            break;
                    }
                }
            }
            return null;
        }
    };

    /**
     * Called after main logic of any Events coming into eventDispatcher to handle special cases.
     */
    public Action playPauseHandler = new Action() {
        @Override
        public Object call(Object o) {
            RuleContext context = (RuleContext) o;
            int ruleName = context.ruleName;
            StateFlag key = StateFlag.FPlayPause;

            // Preroll case: the first AdStart after a cut-short deferral tracks the pending play,
            // so the ad begins in a playing state; an AdBreakComplete with no ad only clears the
            // marker and leaves the play to the pending check below.
            if (prerollAdBreak) {
                if (ruleName == 8) { // AdStart
                    playHandler.call(context);
                    prerollAdBreak = false;
                } else if (ruleName == 7) { // AdBreakComplete
                    prerollAdBreak = false;
                }
            }

            // Any AdStart before the first play or pause also forces a play. After the preroll
            // branch above has run, FPlayPause is already true, so the same AdStart does not play
            // twice.
            if (ruleName == 8 && !getStateFlag(MediaHeartbeat.this, key)) {
                playHandler.call(context);
            }

            // Track a pending play once no play/pause, buffer or seek state is active (e.g. preroll AdBreak without any Ads).
            if (!deferPlay && playPending && (ruleName == 17 ||
                    ruleName == 15 ||
                    ruleName == 7) &&
                    !getStateFlag(MediaHeartbeat.this, key) &&
                    !getStateFlag(MediaHeartbeat.this, StateFlag.Buffer) &&
                    !getStateFlag(MediaHeartbeat.this, StateFlag.Seek)) {
                // Example: trackPlay is deferred, then AdBreakStart and AdBreakComplete arrive
                // with no AdStart. On rule 7 deferPlay is false, playPending is true and no play
                // or pause was tracked, so the play fires here. Buffer and seek completes qualify
                // too, since their handlers have cleared the flags by the time the post-action
                // runs.
                logger.debug(logTag, "Executing pending API:trackPlay. This case most likely happens tracking Preroll AdBreak without any Ads.");
                playHandler.call(context);
            }

            return null;
        }
    };

    public Action sessionStartHandler = new Action() {
        @Override
        public Object call(Object o) {
            RuleContext context = (RuleContext) o;
            // resetState restores deferPlay and the 250 ms delay, which videoLoadHandler may
            // override later, and drops the trackers of any earlier session; rule 0 forbids
            // isInSession, so a live session is never reset here.
            resetState();

            // Collects the plugin, the video tracker and the analytics tracker, in that order, for
            // the TrackerGroup built at the end.
            ArrayList extensions = new ArrayList();

            // Configure the analytics plugin.
            ErrorDelegate errorDelegate = new ErrorDelegate();
            // The delegate needs its owner before the plugin can report an error through it.
            errorDelegate.owner = MediaHeartbeat.this;
            AnalyticsPluginConfig adobeConfig = new AnalyticsPluginConfig();
            adobeConfig.channel = mediaHeartbeatConfig.videoId;
            adobeConfig.debugLogging = mediaHeartbeatConfig.active;
            analyticsPlugin = new AnalyticsPlugin(errorDelegate);
            if (!AnalyticsPluginConfig.class.isInstance(adobeConfig)) {
                throw new Error("Expected config data to be instance of AdobeAnalyticsPluginConfig");
            }
            analyticsPlugin.config = adobeConfig;
            if (adobeConfig.debugLogging) {
                ((DebugLogger) analyticsPlugin.logger).enabled = Boolean.TRUE;
            } else {
                ((DebugLogger) analyticsPlugin.logger).enabled = Boolean.FALSE;
            }
            // The services object is read under its own monitor; the value read here is only used
            // in the log line below.
            ACPMediaMobileServices pluginServices = (ACPMediaMobileServices) analyticsPlugin.services;
            boolean ssl;
            synchronized (pluginServices) {
                ssl = pluginServices.b;
            }
            ((DebugLogger) analyticsPlugin.logger).info(analyticsPlugin.logTag, "#configure({trackingServer=" + analyticsPlugin.config.debugLogging + ", channel=" + analyticsPlugin.config.channel + ", ssl=" + ssl + "})");
            extensions.add(analyticsPlugin);

            String mediaId;
            // A missing plugin or services object yields null, and a null or empty value aborts
            // the session below; otherwise the value becomes the second argument of
            // AnalyticsConfig.
            if (analyticsPlugin != null && analyticsPlugin.services != null) {
                ACPMediaMobileServices services = (ACPMediaMobileServices) analyticsPlugin.services;
                synchronized (services) {
                    mediaId = services.a.c;
                }
            } else {
                mediaId = null;
            }
            // Abort path: resetState discards the plugin just built, and clearing proceed stops
            // applyCustomMetadata and videoLoadHandler, so the Session flag stays false and the
            // next trackSessionStart is accepted.
            if (mediaId == null || mediaId.length() == 0) {
                logger.error(logTag, "Marketing Cloud Organization ID is not defined in the json config");
                resetState();
                context.proceed = false;
                return null;
            }

            // Configure the video tracker.
            MediaDataProvider dataProvider = new MediaDataProvider();
            boolean trackerDebugLogging = mediaHeartbeatConfig.active;
            // The tracker gets a MediaDataProvider, so it reads the current media, ad, chapter and
            // QoS info live from this instance's fields.
            videoTracker = new VideoTracker(dataProvider);
            if (trackerDebugLogging) {
                ((DebugLogger) videoTracker.logger).enabled = Boolean.TRUE;
            } else {
                ((DebugLogger) videoTracker.logger).enabled = Boolean.FALSE;
            }
            ((DebugLogger) videoTracker.logger).info(videoTracker.logTag, "configure(debugLogging=" + trackerDebugLogging + ")");
            extensions.add(videoTracker);

            // Configure the heartbeat tracker.
            TrackerDelegate trackerDelegate = new TrackerDelegate();
            trackerDelegate.owner = MediaHeartbeat.this;
            AnalyticsConfig heartbeatConfig = new AnalyticsConfig(mediaHeartbeatConfig.trackingServer, mediaId);
            heartbeatConfig.debugLogging = mediaHeartbeatConfig.active;
            heartbeatConfig.ssl = mediaHeartbeatConfig.ssl;
            String appVersion = mediaHeartbeatConfig.appVersion;
            heartbeatConfig.sdk = appVersion == null ? "" : appVersion;
            String ovp = mediaHeartbeatConfig.ovp;
            heartbeatConfig.ovp = ovp == null ? "" : ovp;
            String sdkVersion;
            // The session payload is read straight from the context, before videoLoadHandler
            // stores it. Null appVersion and ovp above become empty strings, and a non-empty
            // a.__pttvsdkVersion value, turned to text with toString, switches the config to that
            // custom SDK string.
            EventData startMediaData = (EventData) context.getValue(mediaObjectKey);
            if (startMediaData != null && startMediaData.getValue("a.__pttvsdkVersion") != null) {
                sdkVersion = startMediaData.getValue("a.__pttvsdkVersion").toString();
            } else {
                sdkVersion = null;
            }
            if (sdkVersion != null && sdkVersion.length() > 0) {
                heartbeatConfig.useCustomSdk = true;
                heartbeatConfig.customSdk = sdkVersion;
            }
            AnalyticsTracker tracker = new AnalyticsTracker(trackerDelegate);
            analyticsTracker = tracker;
            tracker.config = heartbeatConfig;
            if (heartbeatConfig.debugLogging) {
                ((DebugLogger) tracker.logger).enabled = Boolean.TRUE;
            } else {
                ((DebugLogger) tracker.logger).enabled = Boolean.FALSE;
            }
            ((DebugLogger) tracker.logger).info(tracker.logTag, "#configure({trackingServer=" + tracker.config.trackingServer + ", publisher=" + tracker.config.publisher + ", quietMode=" + tracker.config.quietMode + ", ssl=" + tracker.config.ssl + "})");
            // The status server is the tracking server with /settings/ appended; the whole config
            // reaches the tracker's channel as an api:config event.
            String checkStatusServer = tracker.config.trackingServer + "/settings/";
            HashMap configData = new HashMap();
            configData.put("tracking_server", tracker.config.trackingServer);
            configData.put("check_status_server", checkStatusServer);
            configData.put("publisher", tracker.config.publisher);
            configData.put("quiet_mode", tracker.config.quietMode);
            configData.put("ssl", tracker.config.ssl);
            tracker.channel.trigger(new Event("api:config", configData));
            WorkQueue workQueue = tracker.workQueue;
            // Under the queue's monitor, suspended is cleared and a drain starts only if none is
            // running, so this step never begins a second drain.
            synchronized (workQueue) {
                workQueue.suspended = false;
                if (!workQueue.running) {
                    workQueue.running = true;
                    workQueue.drain();
                }
            }
            // The tracker is marked configured only after the config event is sent and the queue
            // is running.
            tracker.configured = true;
            extensions.add(analyticsTracker);

            boolean groupDebugLogging = mediaHeartbeatConfig.active;
            // The group wraps all three extensions; a destroyed group only logs an error here.
            TrackerGroup group = new TrackerGroup(extensions);
            trackerGroup = group;
            synchronized (group) {
                if (groupDebugLogging) {
                    ((DebugLogger) group.logger).enabled = Boolean.TRUE;
                } else {
                    ((DebugLogger) group.logger).enabled = Boolean.FALSE;
                }
                if (group.destroyed) {
                    ((DebugLogger) group.logger).error(group.logTag, "Instance is destroyed.");
                }
            }

            return null;
        }
    };

    public Action videoLoadHandler = new Action() {
        @Override
        public Object call(Object o) {
            RuleContext context = (RuleContext) o;
            EventData mediaData = (EventData) context.getValue(mediaObjectKey);
            // Relies on rule 0's isValidVideoInfo for the EventData cast; sessionMetadata keeps
            // the raw payload.
            sessionMetadata = mediaData;

            // Create MediaInfo
            MediaInfo2 infoForVideo = new MediaInfo2();
            // Missing strings become empty and missing numbers 0.0. length and playhead must be
            // Double when present, since they are cast directly, so a value such as Integer 60
            // throws ClassCastException.
            infoForVideo.id = mediaData.getValue("videoId") != null ? mediaData.getValue("videoId").toString() : "";
            infoForVideo.name = mediaData.getValue("name") != null ? mediaData.getValue("name").toString() : "";
            infoForVideo.length = mediaData.getValue("length") != null ? (Double) mediaData.getValue("length") : 0.0;
            infoForVideo.startTime = mediaData.getValue("playhead") != null ? (Double) mediaData.getValue("playhead") : 0.0;
            infoForVideo.type = mediaData.getValue("streamType") != null ? mediaData.getValue("streamType").toString() : "";
            infoForVideo.mediaType = mediaData.getValue("mediaType") != null ? mediaData.getValue("mediaType").toString() : "";
            currentMedia = infoForVideo;

            currentMedia.channel = mediaHeartbeatConfig.category != null ? mediaHeartbeatConfig.category : "";

            if (mediaData.getValue("resumed") != null && (mediaData.getValue("resumed") instanceof Boolean)) {
                currentMedia.resumed = (Boolean) mediaData.getValue("resumed");
            }

            // Only a Long is used. A value of 0 or less turns deferral off, so the first trackPlay
            // is tracked immediately; 0L disables it, while 1000L delays the first play by one
            // second.
            if (mediaData.getValue("preroll_tracking_waiting_time") != null && (mediaData.getValue("preroll_tracking_waiting_time") instanceof Long)) {
                playDeferralMs = (Long) mediaData.getValue("preroll_tracking_waiting_time");
                if (playDeferralMs <= 0) {
                    deferPlay = false;
                }
            }

            Object customMetadata = context.getValue(customMetadataKey);
            Object mediaMetadata = mediaData.getValue("media_standard_content_metadata");
            // Custom metadata is copied first and the standard content metadata second, so on a
            // shared key the standard value wins; the streamType entry is then set from
            // currentMedia.mediaType, overriding both.
            HashMap metadata = mergeMetadata(MediaHeartbeat.this, mediaMetadata, customMetadata);
            metadata.put("a.media.streamType", currentMedia.mediaType);
            analyticsPlugin.mediaMetadata = metadata;

            VideoTracker tracker = videoTracker;
            ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackVideoLoad()");
            // Resets the tracker's per-session state before and after sending video_load; when the
            // tracker is disabled none of this runs, yet the Session and Media flags below are
            // still set.
            if (tracker.isEnabled()) {
                tracker.paused = true;
                tracker.seeking = false;
                tracker.buffering = false;
                tracker.inAd = false;
                tracker.inAdBreak = false;
                tracker.lastPlayhead = 0.0;
                tracker.stallCount = 0;
                tracker.stalled = false;
                tracker.idle = false;
                tracker.sendEvent("video_load", null);
                tracker.videoLoaded = true;
                tracker.sessionStarted = false;
                tracker.contentStarted = false;
                tracker.lastPlayhead = 0.0;
                tracker.stallCount = 0;
                tracker.stalled = false;
                tracker.resumedFromIdle = false;
                tracker.startMonitor();
            }
            videoTracker.refresh();

            // Setting the flags last means an exception thrown in any step above leaves the
            // instance outside a session.
            setStateFlag(MediaHeartbeat.this, StateFlag.Session, true);
            setStateFlag(MediaHeartbeat.this, StateFlag.Media, true);

            return null;
        }
    };

    public Action mediaCompleteHandler = new Action() {
        @Override
        public Object call(Object o) {
            RuleContext context = (RuleContext) o;
            StateFlag key = StateFlag.Media;
            // Rule 2 (trackComplete) sends video_complete; the only other rule using this handler,
            // rule 1 (trackSessionEnd), sends video_skip and then video_session_end.
            boolean isCompleteRequest = context.ruleName == 2;

            if (getStateFlag(MediaHeartbeat.this, key)) {
                VideoTracker tracker = videoTracker;
                // The unload callback is passed in the event data under "callback"; when the
                // tracker is already idle, no event is sent and the callback runs here at once.
                VideoUnloadHandler callback = new VideoUnloadHandler(trackerGroup, tracker);
                ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackComplete()");
                if (tracker.isEnabled() && tracker.canTrack("trackComplete")) {
                    tracker.stopTimer();
                    if (tracker.idle) {
                        ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackComplete() > Video session is already in Idle State.");
                        callback.call(tracker);
                    } else {
                        HashMap data = new HashMap();
                        data.put("callback", callback);
                        if (isCompleteRequest) {
                            tracker.sendEvent("video_complete", data);
                        } else {
                            tracker.sendEvent("video_skip", null);
                            tracker.sendEvent("video_session_end", data);
                        }
                    }
                }
            }

            // Media is cleared even when the flag was already false or the tracker refused, so
            // every rule that requires isInMedia rejects calls until a new session starts.
            setStateFlag(MediaHeartbeat.this, key, false);

            return null;
        }
    };

    public Action heartbeatCleanupHandler = new Action() {
        @Override
        public Object call(Object o) {
            RuleContext context = (RuleContext) o;
            // First action of rule 1. After trackComplete, Media is false while Session is still
            // true, so this just resets and stops the rule before the skip and complete handlers
            // run again.
            if (!isInMedia.test(context)) {
                logger.debug(logTag, "API:trackComplete has already cleaned up Heartbeat instance.");
                resetHandler.call(context);
                context.proceed = false;
            }
            return null;
        }
    };

    /**
     * Last action of rule 1, and also run early by heartbeatCleanupHandler.
     */
    public Action resetHandler = new Action() {
        @Override
        public Object call(Object o) {
            resetState();
            return null;
        }
    };

    /**
     * Run by rule 20, which TrackerDelegate dispatches; that rule's isTrackingEnabled condition
     * drops every later disable.
     */
    public Action disableTrackingHandler = new Action() {
        @Override
        public Object call(Object o) {
            logger.error(logTag, "#_cmdDisableTracking: ADBMediaHeartbeat Tracking Disabled Remotely.");
            trackingDisabled = true;
            return null;
        }
    };

    public Action bufferStartHandler = new Action() {
        @Override
        public Object call(Object o) {
            VideoTracker tracker = videoTracker;
            ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackBufferStart()");
            if (tracker.isEnabled()) {
                // buffering is set whenever the tracker is enabled, but buffer_start is sent only
                // when the tracker can track it and the video is active; the Buffer flag that rule
                // 17 checks is set in every case.
                tracker.buffering = true;
                if (tracker.canTrack("trackBufferStart") && tracker.isVideoActive()) {
                    tracker.stopTimer();
                    tracker.sendEvent("buffer_start", null);
                }
            }
            setStateFlag(MediaHeartbeat.this, StateFlag.Buffer, true);

            return null;
        }
    };

    public Action bufferCompleteHandler = new Action() {
        @Override
        public Object call(Object o) {
            StateFlag key = StateFlag.Buffer;

            // Also the second action of rule 3, where the flag may be false and this only clears
            // it; tracker.buffering is cleared only together with sending buffer_complete.
            if (getStateFlag(MediaHeartbeat.this, key)) {
                VideoTracker tracker = videoTracker;
                ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackBufferComplete()");
                if (tracker.isEnabled() && tracker.canTrack("trackBufferComplete") && tracker.isVideoActive()) {
                    tracker.buffering = false;
                    tracker.sendEvent("buffer_complete", null);
                    tracker.startTimer();
                }
            }

            setStateFlag(MediaHeartbeat.this, key, false);

            return null;
        }
    };

    public Action seekStartHandler = new Action() {
        @Override
        public Object call(Object o) {
            VideoTracker tracker = videoTracker;
            ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackSeekStart()");
            // seeking is set only when all three tracker checks pass, while the Seek flag below is
            // set regardless.
            if (tracker.isEnabled() && tracker.canTrack("trackSeekStart") && tracker.isVideoActive()) {
                tracker.stopTimer();
                tracker.seeking = true;
                tracker.sendEvent("seek_start", null);
            }

            setStateFlag(MediaHeartbeat.this, StateFlag.Seek, true);

            return null;
        }
    };

    public Action seekCompleteHandler = new Action() {
        @Override
        public Object call(Object o) {
            StateFlag key = StateFlag.Seek;

            // Also the first action of rule 3, so a trackPlay during a seek closes it with
            // seek_complete before the play is sent.
            if (getStateFlag(MediaHeartbeat.this, key)) {
                VideoTracker tracker = videoTracker;
                ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackSeekComplete()");
                if (tracker.isEnabled()) {
                    tracker.seeking = false;
                    if (tracker.canTrack("trackSeekComplete") && tracker.isVideoActive()) {
                        tracker.sendEvent("seek_complete", null);
                        tracker.startTimer();
                    }
                }
            }

            setStateFlag(MediaHeartbeat.this, key, false);

            return null;
        }
    };

    public Action playHandler = new Action() {
        @Override
        public Object call(Object o) {
            VideoTracker tracker = videoTracker;
            ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackPlay()");
            // Reached from rule 3 and directly from playPauseHandler with the context of rule 7,
            // 8, 15 or 17; playPending is cleared and both play flags are set even when the
            // tracker sends nothing.
            if (tracker.isEnabled() && tracker.isVideoActive() && tracker.canTrack("trackPlay")) {
                tracker.paused = false;
                tracker.sendEvent("play", null);
                tracker.startTimer();
            }

            setStateFlag(MediaHeartbeat.this, StateFlag.PlayPause, true);
            setStateFlag(MediaHeartbeat.this, StateFlag.FPlayPause, true);
            playPending = false;

            return null;
        }
    };

    public Action pauseHandler = new Action() {
        @Override
        public Object call(Object o) {
            VideoTracker tracker = videoTracker;
            ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackPause()");
            if (tracker.isEnabled() && tracker.canTrack("trackPause") && tracker.isVideoActive()) {
                tracker.stopTimer();
                HashMap data = new HashMap();
                data.put("filter_report", Boolean.FALSE);
                tracker.paused = true;
                tracker.sendEvent("pause", data);
            }

            // PlayPause false records the paused state, while FPlayPause true records that a play
            // or pause has happened, which stops playPauseHandler from forcing a play on the next
            // AdStart.
            setStateFlag(MediaHeartbeat.this, StateFlag.PlayPause, false);
            setStateFlag(MediaHeartbeat.this, StateFlag.FPlayPause, true);
            
            return null;
        }
    };

    public Action adBreakStartHandler = new Action() {
        @Override
        public Object call(Object o) {
            RuleContext ruleContext = (RuleContext) o;
            EventData adBreakData = (EventData) ruleContext.getValue(adBreakObjectKey);
            // The stored payload feeds isNewAdBreak; rule 6 has already run adSkipHandler and
            // adBreakCompleteHandler, so any earlier ad and break are closed first.
            adBreakMetadata = adBreakData;

            // Create the AdBreak
            AdBreakInfo2 adBreakInfo = new AdBreakInfo2();
            // position must be Long and startTime Double when present, since both are cast
            // directly; missing values become 0.
            adBreakInfo.name = adBreakData.getValue("name") != null ? adBreakData.getValue("name").toString() : "";
            adBreakInfo.position = adBreakData.getValue("position") != null ? (Long) adBreakData.getValue("position") : 0L;
            adBreakInfo.startTime = adBreakData.getValue("startTime") != null ? (Double) adBreakData.getValue("startTime") : 0.0;
            currentAdBreak = adBreakInfo;
            currentAdBreak.channel = mediaHeartbeatConfig.category != null ? mediaHeartbeatConfig.category : "";

            VideoTracker tracker = videoTracker;
            ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackAdBreakStart()");
            if (tracker.isEnabled() && tracker.canTrack("trackAdBreakStart")) {
                tracker.sendEvent("adbreak_start", null);
                tracker.inAdBreak = true;
            }

            setStateFlag(MediaHeartbeat.this, StateFlag.AdBreak, true);

            return null;
        }
    };

    public Action adBreakCompleteHandler = new Action() {
        @Override
        public Object call(Object o) {
            StateFlag key = StateFlag.AdBreak;

            adBreakMetadata = null;
            currentAdBreak = null;

            if (getStateFlag(MediaHeartbeat.this, key)) {
                VideoTracker tracker = videoTracker;
                ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackAdBreakComplete()");
                if (tracker.isEnabled() && tracker.canTrack("trackAdBreakComplete")) {
                    tracker.sendEvent("adbreak_complete", null);
                    tracker.inAdBreak = false;
                }
            }

            setStateFlag(MediaHeartbeat.this, key, false);
            return null;
        }
    };

    public Action adStartHandler = new Action() {
        @Override
        public Object call(Object o) {
            RuleContext ruleContext = (RuleContext) o;
            EventData adData = (EventData) ruleContext.getValue(adObjectKey);
            adMetadata = adData;

            // Create the ad
            AdInfo adInfo = new AdInfo();
            adInfo.id = adData.getValue("adId") != null ? adData.getValue("adId").toString() : "";
            adInfo.name = adData.getValue("name") != null ? adData.getValue("name").toString() : "";
            adInfo.position = adData.getValue("position") != null ? (Long) adData.getValue("position") : 0L;
            adInfo.length = adData.getValue("length") != null ? (Double) adData.getValue("length") : 0.0;
            currentAd = adInfo;

            // granular_ad_tracking is applied only when it is a Boolean, which matches the warning
            // isValidAd logs for other types.
            if (adData.getValue("granular_ad_tracking") != null && (adData.getValue("granular_ad_tracking") instanceof Boolean)) {
                currentAd.granularTracking = (Boolean) adData.getValue("granular_ad_tracking");
            }

            Object customMetadata = ruleContext.getValue(customMetadataKey);
            Object adInfoMetadata = adData.getValue("media_standard_ad_metadata");
            // Standard ad metadata overrides custom metadata on a shared key; the streamType entry
            // is removed, so ad metadata never carries it even when the caller supplies it.
            HashMap metadata = mergeMetadata(MediaHeartbeat.this, adInfoMetadata, customMetadata);
            metadata.remove("a.media.streamType");
            analyticsPlugin.adMetadata = metadata;

            VideoTracker tracker = videoTracker;
            ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackAdStart()");
            if (tracker.isEnabled() && tracker.canTrack("trackAdStart")) {
                tracker.sendEvent("ad_start", null);
                tracker.inAd = true;
            }

            setStateFlag(MediaHeartbeat.this, StateFlag.Ad, true);

            return null;
        }
    };

    public Action adCompleteHandler = new Action() {
        @Override
        public Object call(Object o) {
            StateFlag key = StateFlag.Ad;

            // Payload and info are cleared before the flag check; adSkipHandler below does the
            // same and also opens rules 1, 2, 6, 7 and 8 to close any ad still running.
            adMetadata = null;
            currentAd = null;

            if (getStateFlag(MediaHeartbeat.this, key)) {
                VideoTracker tracker = videoTracker;
                ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackAdComplete()");
                if (tracker.isEnabled() && tracker.canTrack("trackAdComplete")) {
                    tracker.sendEvent("ad_complete", null);
                    tracker.inAd = false;
                }
            }

            setStateFlag(MediaHeartbeat.this, key, false);

            return null;
        }
    };

    public Action adSkipHandler = new Action() {
        @Override
        public Object call(Object o) {
            StateFlag key = StateFlag.Ad;

            adMetadata = null;
            currentAd = null;

            // With no ad active, as when rule 6 or 8 starts the first ad of a break, only the
            // fields and the flag are cleared and no ad_skip is sent.
            if (getStateFlag(MediaHeartbeat.this, key)) {
                VideoTracker tracker = videoTracker;
                ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackAdSkip()");
                if (tracker.isEnabled() && tracker.canTrack("trackAdSkip")) {
                    tracker.sendEvent("ad_skip", null);
                    tracker.inAd = false;
                }
            }

            setStateFlag(MediaHeartbeat.this, key, false);

            return null;
        }
    };

    public Action chapterStartHandler = new Action() {

        @Override
        public Object call(Object o) {
            RuleContext ruleContext = (RuleContext) o;
            EventData chapterData = (EventData) ruleContext.getValue(chapterObjectKey);
            chapterMetadata = chapterData;

            // Create the Chapter
            ChapterInfo chapterInfo = new ChapterInfo();
            // position must be Long and length and startTime Double when present, since they are
            // cast directly; missing values become 0.
            chapterInfo.name = chapterData.getValue("name") != null ? chapterData.getValue("name").toString() : "";
            chapterInfo.position = chapterData.getValue("position") != null ? (Long) chapterData.getValue("position") : 0L;
            chapterInfo.length = chapterData.getValue("length") != null ? (Double) chapterData.getValue("length") : 0.0;
            chapterInfo.startTime = chapterData.getValue("startTime") != null ? (Double) chapterData.getValue("startTime") : 0.0;
            currentChapter = chapterInfo;

            Object customMetadata = ruleContext.getValue(customMetadataKey);
            // Chapters take no standard metadata, so only the sanitized custom map is used, minus
            // the streamType entry.
            HashMap metadata = mergeMetadata(MediaHeartbeat.this, null, customMetadata);
            metadata.remove("a.media.streamType");
            analyticsPlugin.chapterMetadata = metadata;

            VideoTracker tracker = videoTracker;
            ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackChapterStart()");
            if (tracker.isEnabled() && tracker.canTrack("trackChapterStart")) {
                tracker.sendEvent("chapter_start", null);
            }

            setStateFlag(MediaHeartbeat.this, StateFlag.Chapter, true);

            return null;
        }
    };

    public Action chapterCompleteHandler = new Action() {
        @Override
        public Object call(Object o) {
            StateFlag key = StateFlag.Chapter;

            chapterMetadata = null;
            currentChapter = null;

            if (getStateFlag(MediaHeartbeat.this, key)) {
                VideoTracker tracker = videoTracker;
                ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackChapterComplete()");
                if (tracker.isEnabled() && tracker.canTrack("trackChapterComplete")) {
                    tracker.sendEvent("chapter_complete", null);
                }
            }

            setStateFlag(MediaHeartbeat.this, key, false);

            return null;
        }
    };

    public Action chapterSkipHandler = new Action() {
        @Override
        public Object call(Object o) {
            StateFlag key = StateFlag.Chapter;

            chapterMetadata = null;
            currentChapter = null;

            // Also the first action of rule 11 and part of rules 1 and 2, so starting a new
            // chapter or ending the media sends chapter_skip for the chapter still open.
            if (getStateFlag(MediaHeartbeat.this, key)) {
                VideoTracker tracker = videoTracker;
                ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackChapterSkip()");
                if (tracker.isEnabled() && tracker.canTrack("trackChapterSkip")) {
                    tracker.sendEvent("chapter_skip", null);
                }
            }

            setStateFlag(MediaHeartbeat.this, key, false);

            return null;
        }
    };

    public Action errorHandler = new Action() {
        @Override
        public Object call(Object o) {
            RuleContext context = (RuleContext) o;
            String errorId = (String) context.getValue(errorIdKey);
            // A missing or empty ID is reported as unknown_error_id; a non-String value under
            // errorIdKey throws ClassCastException at the cast above.
            if (errorId == null || errorId.isEmpty()) {
                errorId = "unknown_error_id";
            }

            VideoTracker tracker = videoTracker;
            ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackVideoPlayerError(errorId=" + errorId + ")");
            if (tracker.canTrack("trackVideoPlayerError")) {
                HashMap data = new HashMap();
                data.put("source", "sourceErrorSDK");
                data.put("error_id", errorId);
                tracker.sendEvent("track_error", data);
            }

            return null;
        }
    };

    public Action bitrateChangeHandler = new Action() {
        @Override
        public Object call(Object o) {
            VideoTracker tracker = videoTracker;
            ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackBitrateChange()");
            if (tracker.isEnabled() && tracker.canTrack("trackBitrateChange")) {
                tracker.sendEvent("bitrate_change", null);
            }
            return null;
        }
    };

    public Action timedMetadataHandler = new Action() {
        @Override
        public Object call(Object o) {
            RuleContext context = (RuleContext) o;
            EventData eventData = (EventData) context.getValue(timedMetadataObjectKey);
            // Reads the entry that isValidTimedMetadata checked to be a String, then passes the
            // text itself as the event data rather than a map.
            String timedMetadata = eventData.getValue("timedMetadata").toString();

            VideoTracker tracker = videoTracker;
            ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackTimedMetadata()");
            if (tracker.isEnabled() && tracker.canTrack("trackTimedMetadata")) {
                tracker.sendEvent("timed_metadata", timedMetadata);
            }

            return null;
        }
    };

    /**
     * Gives the VideoTracker a live view of this instance's current info fields, so info set or
     * cleared by the handlers shows up on the tracker's next read without any copying.
     */
    public class MediaDataProvider extends ContextProvider {
        MediaDataProvider() {
        }

        @Override
        public AdBreakInfo2 getAdBreakInfo() {
            return currentAdBreak;
        }

        @Override
        public AdInfo getAdInfo() {
            return currentAd;
        }

        @Override
        public ChapterInfo getChapterInfo() {
            return currentChapter;
        }

        @Override
        public QoSInfo getQoSInfo() {
            // Returns null when no source is set or the source holds no QoS data; bitrate and
            // droppedFrames must be Long, and fps and startupTime Double, when present.
            if (playerInfoSource != null) {
                EventData currentQoeData = ((VHLShim) playerInfoSource).b_4;
                if (currentQoeData != null) {
                    QoSInfo infoForQoS = new QoSInfo();
                    infoForQoS.bitrate = currentQoeData.getValue("bitrate") != null ? (Long) currentQoeData.getValue("bitrate") : 0L;
                    infoForQoS.fps = currentQoeData.getValue("fps") != null ? (Double) currentQoeData.getValue("fps") : 0.0;
                    infoForQoS.droppedFrames = currentQoeData.getValue("droppedFrames") != null ? (Long) currentQoeData.getValue("droppedFrames") : 0L;
                    infoForQoS.startupTime = currentQoeData.getValue("startupTime") != null ? (Double) currentQoeData.getValue("startupTime") : 0.0;

                    return infoForQoS;
                }
            }

            return null;
        }

        @Override
        public MediaInfo2 getMediaInfo() {
            // Refresh the playhead from the player if available.
            if (currentMedia != null && playerInfoSource != null) {
                // Overwrites the startTime of the shared currentMedia on each read, replacing the
                // playhead value parsed at session start.
                currentMedia.startTime = ((VHLShim) playerInfoSource).c;
            }

            return currentMedia;
        }
    }

    /**
     * Routes analytics plugin errors to logDelegateError; sessionStartHandler sets owner right
     * after constructing it, and owner must be set before any error is reported.
     */
    public class ErrorDelegate extends ErrorHandlerBase {
        ErrorDelegate() {
            super();
        }

        public MediaHeartbeat owner;

        @Override
        public void onError(ErrorInfo errorInfo) {
            MediaHeartbeat.logDelegateError(owner, errorInfo);
        }
    }

    /**
     * Receives the analytics tracker's errors and its tracking-disabled signal for the owning
     * instance.
     */
    public class TrackerDelegate extends AnalyticsDelegate {
        public MediaHeartbeat owner;

        TrackerDelegate() {
            super();
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            logDelegateError(owner, errorInfo);
        }

        @Override
        public void onTrackingDisabled() {
            final MediaHeartbeat owner = this.owner;
            synchronized (owner.lock) {
                // Both rules run under the owner's lock, so no other call can slip between
                // disabling tracking and ending the session; the same empty context serves both
                // dispatches.
                RuleContext context = new RuleContext();

                // Disable tracking.
                owner.dispatchEvent(20, context);

                // Simulate API:trackSessionEnd to clean up any ongoing stuff.
                owner.dispatchEvent(1, context);
            }
        }
    }

    /**
     * Completion callback built by mediaCompleteHandler. It sends video_unload and then tears down
     * the TrackerGroup's event hub, using the tracker and group references captured when the media
     * completed rather than the owner's current fields.
     */
    public class VideoUnloadHandler implements Action {

        public VideoUnloadHandler(TrackerGroup trackerGroup, VideoTracker videoTracker) {
            this.trackerGroup = trackerGroup;
            this.videoTracker = videoTracker;
        }

        public TrackerGroup trackerGroup;
        public VideoTracker videoTracker;

        @Override
        public Object call(Object o) {
            VideoTracker tracker = videoTracker;
            ((DebugLogger) tracker.logger).debug(tracker.logTag, "#trackVideoUnload()");
            if (tracker.isEnabled()) {
                // Without a loaded video only a warning is logged, but the group is still torn
                // down below.
                if (!tracker.videoLoaded) {
                    ((DebugLogger) tracker.logger).warn(tracker.logTag, "#trackVideoUnload() > No active tracking session.");
                } else {
                    tracker.stopTimer();
                    tracker.sendEvent("video_unload", null);
                    tracker.videoLoaded = false;
                    tracker.sessionStarted = false;
                    tracker.contentStarted = false;
                }
            }
            videoTracker = null; // Break strong reference.

            // Disassociate and unsubscribe this instance from TrackerGroup.
            TrackerGroup group = trackerGroup;
            synchronized (group) {
                // destroyed keeps the hub from being closed twice: the hub is marked closed, each
                // of its channels is closed and its dispatcher is shut down.
                if (!group.destroyed) {
                    EventHub eventHub = group.eventHub;
                    eventHub.closed = true;
                    for (EventChannel channel : eventHub.channels.values()) {
                        channel.close();
                    }
                    eventHub.dispatcher.shutdown();
                    group.destroyed = true;
                }
            }
            trackerGroup = null;

            return null;
        }
    }

    public enum MediaType {
        Video,
        Audio
    }

    /**
     * Builds the rule engine and registers the rules; a null config throws Error, while a null
     * playerInfoSource is accepted.
     */
    public MediaHeartbeat(PlayerInfoSource playerInfoSource, PlayerInfo mediaHeartbeatConfig) {
        if (mediaHeartbeatConfig == null) {
            throw new Error("MediaHeartbeatConfig cannot be NULL");
        }

        this.playerInfoSource = playerInfoSource;
        this.mediaHeartbeatConfig = mediaHeartbeatConfig;
        lock = new Object();
        logger = new DebugLogger();
        logTag = MediaHeartbeat.class.getSimpleName();
        debugLogging = mediaHeartbeatConfig.active;

        if (debugLogging) {
            logger.enabled = Boolean.TRUE;
        } else {
            logger.enabled = Boolean.FALSE;
        }

        eventDispatcher = new RuleEngine(logger);
        scheduler = new TaskScheduler(logger);

        // Must come after creating the scheduler, because resetState locks on scheduler.lock; it
        // also creates stateFlags, which the conditions read.
        resetState();

        // The pre-action may hold back trackPlay and the post-action may add a play afterwards;
        // both switch on context.ruleName, so the IDs registered below must match those switches
        // and trackEvent.
        eventDispatcher.preAction = playDeferralHandler;
        eventDispatcher.postAction = playPauseHandler;

        ArrayList conditions;
        ArrayList actions;

        // Track Session Start
        conditions = new ArrayList();
        // Session start requires that tracking is not disabled, that no session is open and that
        // the media object is valid. Its actions build the trackers, sanitize custom metadata and
        // load the video in that order, because videoLoadHandler uses the plugin and tracker built
        // first.
        conditions.add(new ConditionalError(isTrackingEnabled, false, "MediaHeartbeat tracking is disabled for this publisher. Please contact Adobe Representative to enable tracking."));
        conditions.add(new ConditionalError(isInSession, false, "MediaHeartbeat is already in tracking session, call trackSessionEnd to end current tracking session."));
        conditions.add(new ConditionalError(isValidVideoInfo, true, "VideoInfo passed into trackSessionStart is invalid."));

        actions = new ArrayList();
        actions.add(sessionStartHandler);
        actions.add(applyCustomMetadata);
        actions.add(videoLoadHandler);

        eventDispatcher.addRule(0, "API:trackSessionStart", conditions, actions);
        // Each rule gets a new conditions list, so no list is shared with the rule just
        // registered.
        conditions = new ArrayList();

        // Track Session Complete
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));

        actions = new ArrayList();
        // Closes the inner states before the media: skip the ad, complete the break, skip the
        // chapter, then end the media and reset; heartbeatCleanupHandler cuts this short when
        // trackComplete has already ended the media.
        actions.add(heartbeatCleanupHandler);
        actions.add(adSkipHandler);
        actions.add(adBreakCompleteHandler);
        actions.add(chapterSkipHandler);
        actions.add(mediaCompleteHandler);
        actions.add(resetHandler);

        eventDispatcher.addRule(1, "API:trackSessionEnd", conditions, actions);
        conditions = new ArrayList();

        // Track Complete without calling SessionEnd.
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));

        actions = new ArrayList();
        // Same as trackSessionEnd without the reset, so Session stays true and trackSessionEnd is
        // still needed before a new session can start.
        actions.add(adSkipHandler);
        actions.add(adBreakCompleteHandler);
        actions.add(chapterSkipHandler);
        actions.add(mediaCompleteHandler);

        eventDispatcher.addRule(2, "API:trackComplete", conditions, actions);
        conditions = new ArrayList();

        // Disable Tracking.
        conditions.add(new ConditionalError(isTrackingEnabled, false, "MediaHeartbeat tracking is disabled for this publisher. Please contact Adobe Representative to enable tracking."));

        actions = new ArrayList();
        actions.add(disableTrackingHandler);

        // Paired with false like session start, so only the first disable passes and sets
        // trackingDisabled.
        eventDispatcher.addRule(20, "DisableTracking", conditions, actions);
        conditions = new ArrayList();

        // Track error
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));

        actions = new ArrayList();
        actions.add(errorHandler);

        // Errors are accepted whenever media is loaded, including inside an ad break with no ad.
        eventDispatcher.addRule(5, "API:trackError", conditions, actions);
        conditions = new ArrayList();

        // Track Play 
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
        conditions.add(new ConditionalError(isAdBreakWithoutAd, true, "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."));

        actions = new ArrayList();
        // Closes an open seek or buffer before playing, so a trackPlay during a buffer sends
        // buffer_complete and then play; neither closer calls the tracker when its flag is false.
        actions.add(seekCompleteHandler);
        actions.add(bufferCompleteHandler);
        actions.add(playHandler);

        eventDispatcher.addRule(3, "API:trackPlay", conditions, actions);
        conditions = new ArrayList();

        // Track Pause
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
        conditions.add(new ConditionalError(isAdBreakWithoutAd, true, "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."));
        // Pause is rejected while buffering or seeking, unlike play, which closes those states
        // first.
        conditions.add(new ConditionalError(isInBuffer, false, "MediaHeartbeat is already tracking buffer events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.BufferStart)."));
        conditions.add(new ConditionalError(isInSeek, false, "MediaHeartbeat is already tracking seek events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.SeekStart)."));

        actions = new ArrayList();
        actions.add(pauseHandler);

        eventDispatcher.addRule(4, "API:trackPause", conditions, actions);
        conditions = new ArrayList();

        // Track Buffer Start.
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
        conditions.add(new ConditionalError(isAdBreakWithoutAd, true, "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."));
        // Buffer and seek exclude each other: a buffer start during a seek is rejected here, and
        // rule 14 rejects a seek start during a buffer.
        conditions.add(new ConditionalError(isInBuffer, false, "MediaHeartbeat is already tracking buffer events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.BufferStart)."));
        conditions.add(new ConditionalError(isInSeek, false, "MediaHeartbeat is already tracking seek events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.SeekStart)."));

        actions = new ArrayList();
        actions.add(bufferStartHandler);

        eventDispatcher.addRule(16, "API:trackEvent(BufferStart)", conditions, actions);
        conditions = new ArrayList();

        // Track Buffer Complete.
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
        conditions.add(new ConditionalError(isAdBreakWithoutAd, true, "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."));
        // Complete rules require the matching start flag, so a stray BufferComplete or
        // SeekComplete is rejected; rule 3 can still close either one through its own handlers.
        conditions.add(new ConditionalError(isInBuffer, true, "MediaHeartbeat is currently not tracking buffer events, call trackEvent(MediaHeartbeat.Event.BufferStart) before BufferComplete."));

        actions = new ArrayList();
        actions.add(bufferCompleteHandler);

        eventDispatcher.addRule(17, "API:trackEvent(BufferComplete)", conditions, actions);
        conditions = new ArrayList();

        // Track Seek Start.
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
        conditions.add(new ConditionalError(isAdBreakWithoutAd, true, "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."));
        conditions.add(new ConditionalError(isInSeek, false, "MediaHeartbeat is already tracking seek events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.SeekStart)."));
        conditions.add(new ConditionalError(isInBuffer, false, "MediaHeartbeat is already tracking buffer events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.BufferStart)."));

        actions = new ArrayList();
        actions.add(seekStartHandler);

        eventDispatcher.addRule(14, "API:trackEvent(SeekStart)", conditions, actions);
        conditions = new ArrayList();

        // Track Seek Complete.
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
        conditions.add(new ConditionalError(isAdBreakWithoutAd, true, "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."));
        conditions.add(new ConditionalError(isInSeek, true, "MediaHeartbeat is currently not tracking seek events, call trackEvent(MediaHeartbeat.Event.SeekStart) before SeekComplete."));

        actions = new ArrayList();
        actions.add(seekCompleteHandler);

        eventDispatcher.addRule(15, "API:trackEvent(SeekComplete)", conditions, actions);
        conditions = new ArrayList();

        // Track AdBreakStart
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
        conditions.add(new ConditionalError(isValidAdBreak, true, "AdBreakInfo passed into trackEvent(MediaHeartbeat.Event.AdBreakStart) is invalid."));
        conditions.add(new ConditionalError(isNewAdBreak, true, "MediaHeartbeat is currently tracking the AdBreak passed into trackEvent(MediaHeartbeat.Event.AdBreakStart)."));

        actions = new ArrayList();
        // Starting a break closes whatever is open: AdBreakStart while in break A with ad X sends
        // ad_skip for X, adbreak_complete for A, then adbreak_start for the new break.
        actions.add(adSkipHandler);
        actions.add(adBreakCompleteHandler);
        actions.add(adBreakStartHandler);

        eventDispatcher.addRule(6, "API:trackEvent(AdBreakStart)", conditions, actions);
        conditions = new ArrayList();

        // Track AdBreakEnd
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
        conditions.add(new ConditionalError(isInAdBreak, true, "MediaHeartbeat is currently not tracking any AdBreak, call trackEvent(MediaHeartbeat.Event.AdBreakStart) to begin tracking AdBreak"));

        actions = new ArrayList();
        // An ad still open when the break ends is skipped rather than completed.
        actions.add(adSkipHandler);
        actions.add(adBreakCompleteHandler);

        eventDispatcher.addRule(7, "API:trackEvent(AdBreakComplete)", conditions, actions);
        conditions = new ArrayList();

        // Track AdStart
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
        conditions.add(new ConditionalError(isInAdBreak, true, "MediaHeartbeat is currently not tracking any AdBreak, call trackEvent(MediaHeartbeat.Event.AdBreakStart) to begin tracking AdBreak"));
        conditions.add(new ConditionalError(isValidAd, true, "AdInfo passed into trackEvent(MediaHeartbeat.Event.AdStart) is invalid."));
        conditions.add(new ConditionalError(isNewAd, true, "MediaHeartbeat is currently tracking the AdBreak passed into trackEvent(MediaHeartbeat.Event.AdStart)."));

        actions = new ArrayList();
        // A new ad skips the one still running; applyCustomMetadata runs before adStartHandler
        // merges the map.
        actions.add(adSkipHandler);
        actions.add(applyCustomMetadata);
        actions.add(adStartHandler);

        eventDispatcher.addRule(8, "API:trackEvent(AdStart)", conditions, actions);
        conditions = new ArrayList();

        // Track AdComplete
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
        conditions.add(new ConditionalError(isInAdBreak, true, "MediaHeartbeat is currently not tracking any AdBreak, call trackEvent(MediaHeartbeat.Event.AdBreakStart) to begin tracking AdBreak"));
        conditions.add(new ConditionalError(isInAd, true, "MediaHeartbeat is currently not tracking any Ad, call trackEvent(MediaHeartbeat.Event.AdStart) to begin tracking Ad"));

        actions = new ArrayList();
        // Completion requires both an open break and an open ad, and leaves the break open for the
        // next AdStart.
        actions.add(adCompleteHandler);

        eventDispatcher.addRule(9, "API:trackEvent(AdComplete)", conditions, actions);
        conditions = new ArrayList();

        // Track AdSkip
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
        conditions.add(new ConditionalError(isInAdBreak, true, "MediaHeartbeat is currently not tracking any AdBreak, call trackEvent(MediaHeartbeat.Event.AdBreakStart) to begin tracking AdBreak"));
        conditions.add(new ConditionalError(isInAd, true, "MediaHeartbeat is currently not tracking any Ad, call trackEvent(MediaHeartbeat.Event.AdStart) to begin tracking Ad"));

        actions = new ArrayList();
        // Same conditions as AdComplete, but sends ad_skip instead of ad_complete.
        actions.add(adSkipHandler);

        eventDispatcher.addRule(10, "API:trackEvent(AdSkip)", conditions, actions);
        conditions = new ArrayList();

        // Track ChapterStart
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
        conditions.add(new ConditionalError(isValidChapter, true, "ChapterInfo passed into trackEvent(MediaHeartbeat.Event.ChapterStart) is invalid."));
        conditions.add(new ConditionalError(isNewChapter, true, "MediaHeartbeat is currently tracking the Chapter passed into trackEvent(MediaHeartbeat.Event.ChapterStart)."));

        actions = new ArrayList();
        actions.add(chapterSkipHandler); // We auto skip any ongoing Chapter
        actions.add(applyCustomMetadata);
        actions.add(chapterStartHandler);

        eventDispatcher.addRule(11, "API:trackEvent(ChapterStart)", conditions, actions);
        conditions = new ArrayList();

        // Track ChapterComplete
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
        conditions.add(new ConditionalError(isInChapter, true, "MediaHeartbeat is currently not tracking any Chapter, call trackEvent(MediaHeartbeat.Event.ChapterStart) to begin tracking Chapter"));

        actions = new ArrayList();
        actions.add(chapterCompleteHandler);

        eventDispatcher.addRule(12, "API:trackEvent(ChapterComplete)", conditions, actions);
        conditions = new ArrayList();

        // Track ChapterSkip
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
        conditions.add(new ConditionalError(isInChapter, true, "MediaHeartbeat is currently not tracking any Chapter, call trackEvent(MediaHeartbeat.Event.ChapterStart) to begin tracking Chapter"));

        actions = new ArrayList();
        actions.add(chapterSkipHandler);

        eventDispatcher.addRule(13, "API:trackEvent(ChapterSkip)", conditions, actions);
        conditions = new ArrayList();

        // Track Bitrate change
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));

        actions = new ArrayList();
        actions.add(bitrateChangeHandler);

        eventDispatcher.addRule(18, "API:trackEvent(BitrateChange)", conditions, actions);
        conditions = new ArrayList();

        // Track TimedMetadata
        conditions.add(new ConditionalError(isInSession, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
        conditions.add(new ConditionalError(isInMedia, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
        conditions.add(new ConditionalError(isValidTimedMetadata, true, "TimedMetadata passed into trackEvent(MediaHeartbeat.Event.TimedMetadataUpdate) is invalid."));

        actions = new ArrayList();
        actions.add(timedMetadataHandler);

        eventDispatcher.addRule(19, "API:trackEvent(TimedMetadataUpdate)", conditions, actions);
    }

    public void trackEvent(TrackingEvent event, EventData adobeData, Map<String, String> customContextData) {
        logger.debug(logTag, "#::trackEvent() - " + event);

        RuleContext context = new RuleContext();

        HashMap customContext;
        // Only a HashMap is kept, and it is copied, so sanitizing cannot change the caller's map;
        // any other Map implementation, such as a TreeMap, is dropped and the rule sees null
        // custom metadata.
        if (customContextData != null && (customContextData instanceof HashMap)) {
            customContext = new HashMap(customContextData);
        } else {
            customContext = null;
        }

        int ruleName = -1;

        // Only the start and timed-metadata events store adobeData; for the rest the payload and
        // custom map are not used, and every listed constant sets an ID.
        switch (event) {
            case ChapterStart:
                context.data.put(chapterObjectKey, adobeData);
                context.data.put(customMetadataKey, customContext);
                ruleName = 11;
                break;
            case ChapterComplete:
                ruleName = 12;
                break;
            case ChapterSkip:
                ruleName = 13;
                break;
            case AdBreakStart:
                context.data.put(adBreakObjectKey, adobeData);
                context.data.put(customMetadataKey, customContext);
                ruleName = 6;
                break;
            case AdBreakComplete:
                ruleName = 7;
                break;
            case AdSkip:
                ruleName = 10;
                break;
            case AdStart:
                context.data.put(adObjectKey, adobeData);
                context.data.put(customMetadataKey, customContext);
                ruleName = 8;
                break;
            case AdComplete:
                ruleName = 9;
                break;
            case BitrateChange:
                ruleName = 18;
                break;
            case BufferStart:
                ruleName = 16;
                break;
            case BufferComplete:
                ruleName = 17;
                break;
            case SeekStart:
                ruleName = 14;
                break;
            case SeekComplete:
                ruleName = 15;
                break;
            case TimedMetadataUpdate:
                ruleName = 19;
                context.data.put(timedMetadataObjectKey, adobeData);
                break;
            default:
                logger.error(logTag, "Incorrect event name.");
                return;
        }

        // Runs under lock; the engine's boolean result is discarded here.
        dispatchEvent(ruleName, context);
    }

    public final void sanitizeMetadata(HashMap metadataToSanitize) {
        ArrayList metadataKeysThatRequireCleanup = new ArrayList();

        // Keeps only entries with a non-empty String key and a String value, removing the rest in
        // place. Keys are collected first and removed in a second pass, because removing while
        // iterating keySet would throw ConcurrentModificationException. Example: {genre=drama,
        // count=3, 7=x} keeps only genre.
        Set<Object> keys = metadataToSanitize.keySet();

        for (Object key : keys) {
            if (key instanceof String && !((String) key).isEmpty()) {
                if (metadataToSanitize.get(key) instanceof String) {
                    // This key is fine.
                    continue;
                }
            }
            metadataKeysThatRequireCleanup.add(key);
        }

        for (Object key : metadataKeysThatRequireCleanup) {
            metadataToSanitize.remove(key);
        }
    }

    /**
     * Returns a new map. customMetadata is copied unsanitized, so callers sanitize it first
     * through applyCustomMetadata, while the standard map is sanitized in place and then copied
     * over it. Example: custom {genre=a} and standard {genre=b, count=3} give {genre=b}.
     */
    public static HashMap mergeMetadata(MediaHeartbeat self, Object metadata, Object customMetadata) {
        HashMap mergedMetadata = new HashMap();

        // Custom Metadata
        if (customMetadata != null && customMetadata instanceof HashMap) {
            mergedMetadata.putAll((HashMap) customMetadata);
        }

        // Media specific metadata
        if (metadata != null && metadata instanceof HashMap) {
            self.sanitizeMetadata((HashMap) metadata);
            mergedMetadata.putAll((HashMap) metadata);
        }

        return mergedMetadata;
    }

    /**
     * Delegate errors are logged only while debugLogging is on, using the error's own source as
     * the tag.
     */
    public static void logDelegateError(MediaHeartbeat self, ErrorInfo errorInfo) {
        if (!self.debugLogging) {
            return;
        }

        String errorDebugMessage = "ADBMediaHeartbeat Delegate Error: " + errorInfo.message;
        self.logger.error(errorInfo.source, errorDebugMessage);
    }

    public static void setStateFlag(MediaHeartbeat self, StateFlag key, boolean value) {
        self.stateFlags.put(key, value);
    }

    /**
     * An absent key reads as false, so a freshly reset map reports every state as off.
     */
    public static boolean getStateFlag(MediaHeartbeat self, StateFlag key) {
        return (self.stateFlags.get(key) != null) ? self.stateFlags.get(key) : false;
    }

    /**
     * Every rule run from this class goes through here under lock, and the engine's result for the
     * rule is returned.
     */
    public final boolean dispatchEvent(int eventName, RuleContext context) {
        synchronized (lock) {
            return eventDispatcher.process(eventName, context);
        }
    }

    public final void resetState() {
        TaskScheduler taskScheduler = scheduler;
        // Tasks are cancelled and the list replaced under the scheduler's own lock, so a deferred
        // play scheduled in the old session is cancelled along with the rest.
        synchronized (taskScheduler.lock) {
            taskScheduler.cancelAllTasks();
            taskScheduler.tasks = new ArrayList<>();
        }
        stateFlags = new HashMap<StateFlag, Boolean>();

        currentMedia = null;
        currentAdBreak = null;
        currentAd = null;
        currentChapter = null;

        sessionMetadata = null;
        adMetadata = null;
        adBreakMetadata = null;
        chapterMetadata = null;

        // Deferral defaults: each session holds the first trackPlay for 250 ms unless
        // videoLoadHandler reads another waiting time.
        deferPlay = true;
        playDeferralMs = 250;
        playScheduled = false;
        playPending = false;
        pendingPlayTask = null;
        prerollAdBreak = false;

        // sessionStartHandler builds new trackers; the handlers that dereference these fields rely
        // on their rules requiring an open session.
        analyticsPlugin = null;
        videoTracker = null;
        analyticsTracker = null;
        trackerGroup = null;
    }

    /**
     * Declares no methods; MediaDataProvider casts the instance to VHLShim to read player data.
     */
    public interface PlayerInfoSource {

    }
}
