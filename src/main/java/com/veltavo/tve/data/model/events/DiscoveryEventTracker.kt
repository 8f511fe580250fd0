/*
 * Holds analytics state and events until remote configuration loads, then builds a
 * DiscoveryEventManager and replays what it held. The init block subscribes to the config loader
 * and to the advertising-id source. When config arrives, startUpManager applies the held
 * advertising info and connection type, sets the user id, flushes held events in order and records
 * a FIRST or COLD start. Lifecycle callbacks send session Start, Resume and Stop payloads, and
 * onStart stamps the time used to measure how long startup took. Session and collection ids are
 * exposed as BehaviorSubjects, so a late subscriber still gets the latest value.
 */
package com.veltavo.tve.data.model.events

import com.veltavo.android.events.DiscoveryEvent
import com.veltavo.android.events.DiscoveryEventManager
import com.veltavo.android.events.SessionState
import com.veltavo.android.events.SessionStateUpdater
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.android.events.payloads.SessionPayload
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload
import com.veltavo.tve.data.model.toEventManagerConfig
import com.veltavo.tve.ui.components.utils.AdvertisingIdUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.iid.FirebaseInstanceId
import app.analytics.events.ScreenTracker
import app.storage.prefs.AnalyticEventStore
import app.storage.prefs.SplashScreenPreferences
import app.links.data.ConfigLoader
import io.reactivex.rxkotlin.addTo as addToComposite
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber
import java.util.UUID

/**
 * Implements SessionStateProvider by copying the manager's session state once a manager has been
 * built.
 */
class DiscoveryEventTracker(
    private val networkTracker: NetworkTracker,
    advertisingIdUtils: AdvertisingIdUtils,
    private val clientAttributes: ClientAttributes,
    private val productAttributes: ProductAttributes,
    private val getConfigUseCase: ConfigLoader,
    private val httpService: HttpService,
    private val splashScreenSharedPreferences: SplashScreenPreferences
) : LifecycleObserver, SessionStateProvider, KoinComponent {

    /**
     * This is unset until startUpManager runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var currentSessionState: SessionState
    private var heldOrientation: DiscoveryEvent.Orientation? = null
    /**
     * Typed Any because it may hold either an AmazonAdClientInfo or a Google
     * AdvertisingIdClient.Info.
     */
    private var heldAdvertisingInfo: Any? = null
    private var heldConnectionType: ClientAttributes.ConnectionType? = null
    private var manager: DiscoveryEventManager? = null
    /**
     * Stays true until a start event has been tracked, and onResume reads it to choose between a
     * COLD start and a Resume.
     */
    private var coldStart = true
    /**
     * Reset in onStart, and each start payload reports the milliseconds elapsed since this value.
     */
    private var appStartTimestamp: Long = System.currentTimeMillis()
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds payloads tracked before the manager exists, and startUpManager replays them in the
     * order they arrived.
     */
    private val heldEvents = mutableListOf<IDiscoveryPayload>()
    /**
     * Each subject replays its last id to new subscribers.
     */
    private val sessionIdSubject = BehaviorSubject.create<String>()
    private val collectionIdSubject = BehaviorSubject.create<String>()

    private val eventsSharedPreferences: AnalyticEventStore by inject()

    private fun getGeneratedClientID(): String {
        val prefs = eventsSharedPreferences
        // Reuses the id stored in AnalyticEventStore. When the stored value is empty, a random
        // UUID is created and saved with apply(), so later calls return that same id.
        var clientId = prefs.prefs.getString("EVENTS_CLIENT_ID", EMPTY_GUID) ?: EMPTY_GUID
        if (clientId.isEmpty()) {
            clientId = UUID.randomUUID().toString()
            prefs.prefs.edit().putString("EVENTS_CLIENT_ID", clientId).apply()
        }
        return clientId
    }

    private fun startUpManager() {
        // A new manager is built on every emission of configLoadedSubject and replaces any earlier
        // one.
        manager = DiscoveryEventManager(
            null,
            getConfigUseCase.getEventsConfig()?.toEventManagerConfig(),
            clientAttributes,
            productAttributes,
            httpService,
            sessionIDUpdater
        )

        //configure the initial state
        currentSessionState = manager!!.currentSessionState
        // Held values are applied here because updateAdvertisingInfo and updateConnectionType only
        // store them while the manager is null.
        heldAdvertisingInfo?.let { advertisingInfo ->
            updateAdvertisingInfo(advertisingInfo)
        }
        heldConnectionType?.let { type ->
            manager?.setConnectionType(type)
        }
        updateUserID()
        // The flush runs before the start event, so buffered payloads reach the manager ahead of
        // the Start.
        if (heldEvents.isNotEmpty()) {
            for (event in heldEvents) {
                manager?.track(event)
            }
            heldEvents.clear()
        }

        // First Launch needs to happen on first startup of the app.  Every startup after that one
        // is a COLD start.
        trackStartType(if (splashScreenSharedPreferences.isFirstLaunch())
            SessionPayload.Start.StartType.FIRST else SessionPayload.Start.StartType.COLD
        )

        // Startup sequence is finished, so the Cold Start is finished since there has been an event.
        setColdStart(false)
    }

    //region Track
    private fun trackStartType(type: SessionPayload.Start.StartType) {
        // For example, onStart at 1000 ms and this call at 1850 ms give a start duration of 850,
        // and the Long difference is cast to Int.
        trackEvent(
            SessionPayload.Start(
                type,
                (System.currentTimeMillis() - appStartTimestamp).toInt()
            )
        )
    }

    /**
     * The manager calls this to report a new session id, which is then pushed to subscribers of
     * observeSessionIdUpdate.
     */
    private val sessionIDUpdater: SessionStateUpdater = object : SessionStateUpdater {
        override fun idChanged(sessionId: String) {
            Timber.tag("Events").d("updating session id to $sessionId")
            sessionIdSubject.onNext(sessionId)
        }
    }
    //endregion

    private fun updateAdvertisingInfo(advertisingInfo: Any) {
        // Before the manager exists, the info is only stored, and startUpManager applies it later.
        if (manager == null) {
            heldAdvertisingInfo = advertisingInfo
        } else {
            var targetId: String? = null
            var targetLimitAdTracking: Boolean? = null

            if (advertisingInfo is AmazonAdClientInfo) {
                targetId = advertisingInfo.advertisingId
                targetLimitAdTracking = advertisingInfo.isLimitAdTrackingEnabled
            } else if (advertisingInfo is AdvertisingIdClient.Info) {
                targetId = advertisingInfo.id
                targetLimitAdTracking = advertisingInfo.isLimitAdTrackingEnabled
            }

            // Values are sent only when the info type was recognised. With limit-ad-tracking on,
            // the id is blanked and then passed along with the flag.
            targetLimitAdTracking?.let { limitAdTracking ->
                if (limitAdTracking) targetId = ""
                manager?.setAdvertisingId(targetId)
                manager?.setLimitAdTracking(limitAdTracking)
            }
        }
    }

    private fun updateUserID() {
        // Does nothing before the manager exists, and startUpManager calls this again once it
        // does.
        manager?.let {
            try {
                // build flavor compared against the Fire TV flavor
                if ("googlePlay" != "fireTV") {
                    val fId = FirebaseInstanceId.getInstance()
                    it.setId(fId.id)
                } else { //don't use firebase iid
                    it.setId(getGeneratedClientID())
                }
            } catch (e: IllegalStateException) {
                it.setId(getGeneratedClientID())
            }
        }
    }

    fun getOrientation(): DiscoveryEvent.Orientation? {
        return heldOrientation
    }

    fun observeCollectionIdUpdate(): Observable<String> {
        return collectionIdSubject
    }

    fun observeSessionIdUpdate(): Observable<String> {
        return sessionIdSubject
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        compositeDisposable.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Stop goes through the manager's immediate path rather than track, and network callbacks
        // stay unregistered while the app is paused.
        trackEvent(SessionPayload.Stop(), true)
        networkTracker.unregisterNetworkChangedCallback()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        networkTracker.registerNetworkChangedCallback()
        updateUserID()

        // if the app started from a cold start that finished really quick, then the cold start
        //  has yet to be calculated.  So calculate it before a foreground event
        if (coldStart && manager != null) {
            trackStartType(SessionPayload.Start.StartType.COLD)
        }
        // Otherwise this is truly a foreground/resume event
        else if (!coldStart) {
            trackEvent(SessionPayload.Resume())
        }

        // If there was coldStart, it was just tracked.  If there wasn't a coldStart, then
        // the resume was just tracked.  Either way the coldStart period is over.
        setColdStart(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Mark the time for calculating cold start length of time startup.
        appStartTimestamp = System.currentTimeMillis()
    }

    fun setColdStart(value: Boolean) {
        coldStart = value
    }

    fun setCollectionId(collectionId: String) {
        collectionIdSubject.onNext(collectionId)
    }

    /**
     * The orientation is only stored here, and it is applied to the manager on each later
     * trackEvent call.
     */
    fun setOrientation(orientation: DiscoveryEvent.Orientation) {
        heldOrientation = orientation
        Timber.tag(TIMBER_EVENTS).d("Setting orientation to ${heldOrientation}")
    }

    //region EVENTS
    fun trackEvent(
        payload: IDiscoveryPayload,
        immediately: Boolean = false
    ) {
        // Each tracked event carries the current ScreenTracker tracking code and the last
        // orientation set. Without a manager the payload is buffered and the immediately flag is
        // lost, so the payload is later replayed through track.
        manager?.let { discoveryEventManager ->
            discoveryEventManager.setTrackingCode(ScreenTracker.trackingCode)
            heldOrientation?.let {
                discoveryEventManager.setOrientation(it)
            }
            if (immediately) {
                discoveryEventManager.immediate(payload)
            } else {
                discoveryEventManager.track(payload)
            }
        } ?: run {
            heldEvents.add(payload)
        }
    }

    fun updateConnectionType(connectionType: ClientAttributes.ConnectionType) {
        // The connection type is stored only while the manager is null, and startUpManager applies
        // it afterwards.
        manager?.let {
            it.setConnectionType(connectionType)
        } ?: run {
            heldConnectionType = connectionType
        }
    }
    //endregion

    init {

        // Both subscriptions live in compositeDisposable and are disposed on ON_DESTROY.
        getConfigUseCase.configLoadedSubject.subscribe {
            startUpManager()
        }.addToComposite(compositeDisposable)

        advertisingIdUtils.infoSubject.subscribe { info ->
            updateAdvertisingInfo(info)
        }.addToComposite(compositeDisposable)
    }
}
