/*
 * Declares the settings a client hands to playback setup as one read-only interface, with nested
 * data classes and enums that group related values so each group can be built, copied and compared
 * as a value. PlaybackInitializer receives an implementation, builds GarveVoCoreConfig from it and
 * passes it to ConfigListener, which reads platform and adDebug.
 */
package app.defaults

import android.content.Context
import com.veltavo.android.events.callbacks.ErrorCallback
import com.veltavo.android.events.callbacks.PlayerCallback
import io.reactivex.Observer

interface ClientConfig {
    val platform: Platform
    val device: Device
    /**
     * Nullable, so a client can leave out the token observer entirely.
     */
    val authTokenStream: Observer<String>?
    val appId: String
    val application: Application
    val profileId: String
    val sessionId: String
    val adDebug: AdDebug?
    val serverSideBeaconing: ServerSideBeaconing
    val videoPlayer: VideoPlayer
    val freewheel: Freewheel
    val region: String
    val features: Features

    /**
     * The constructor's value is a plain parameter, not a val, so the string is not stored and
     * cannot be read back from an entry; DeviceType below works the same way.
     */
    enum class Platform(value: String) {
        ALEXA("alexa"),
        ANDROID("android"),
        ANDROIDTV("androidtv"),
        FIRETV("firetv"),
        FIREOS("firetablet"),
        CHROMECAST("chromecast")
    }

    /**
     * Two separate switches, so beaconing can be suspended for on-demand streams, live streams,
     * both or neither.
     */
    data class ServerSideBeaconing(
        val suspendServerSideBeaconingForVod: Boolean,
        val suspendServerSideBeaconingForLive: Boolean
    )

    /**
     * Only gdpr is required; the id may be null and the overrides default to null when omitted.
     */
    data class Freewheel(
        val gdpr: Boolean,
        val nielsenDarId: String?,
        val freewheelOverrides: FreewheelOverrides? = null
    ) {
        /**
         * A plain class with no members, so unlike the data classes around it, two instances
         * compare equal only when they are the same object.
         */
        class FreewheelOverrides
    }

    data class Device(
        val language: String,
        val make: String,
        val model: String,
        val os: String,
        val osVersion: String,
        val type: DeviceType,
        val userAgent: String
    ) {
        enum class DeviceType(value: String) {
            ANDROID_PHONE("android/phone"),
            ANDROID_TABLET("android/tablet"),
            ANDROID_TV("androidtv"),
            FIRE_TV("firetv"),
            FIRE_OS("firetablet")
        }
    }

    /**
     * Holds an Android Context, so anything that keeps this value also keeps that Context
     * reachable.
     */
    data class Application(
        val bundle: String,
        val coppaCompliant: Boolean,
        val debug: Boolean,
        val appContext: Context
    )

    /**
     * Each of the three features is nullable, so a client can configure any subset of them.
     */
    data class Features(
        val eventStream: EventStream?,
        val nielsen: Nielsen?,
        val openMeasurement: OpenMeasurement?
    ) {
        data class EventStream(
            val playerCallback: PlayerCallback?,
            val errorCallback: ErrorCallback?
        )

        data class Nielsen(
            val appId: String,
            val logDebug: Boolean,
            val useSandboxEndpoint: Boolean
        )

        data class OpenMeasurement(
            val useSandboxEndpoint: Boolean = false
        )
    }

    data class VideoPlayer(
        val hlsVersion: Int?,
        val playerName: String,
        val playerVersion: String,
    )

    /**
     * Only enabled must be passed, and even it may be null; ConfigListener treats a null adDebug
     * or a null enabled as false.
     */
    data class AdDebug(
        val enabled: Boolean?,
        val adIdsSequence: String? = null,
        val adLivePlaybackLimit: Int? = null
    )
}
