package player.config

import android.content.Context
import app.ads.model.Platform
import app.playback.model.CountryCode
import app.playback.model.Device
import com.veltavo.android.events.callbacks.ErrorCallback
import com.veltavo.android.events.callbacks.PlayerCallback
import io.reactivex.Observer

interface PlayerConfig {

	val applicationConfig: Application
	val deviceId: String
	val playerIdStream: Observer<String>
	val session: Platform
	val appVersion: String
	val applicationName: String
	val adDebugConfig: AdDebug?
	val serverSideBeaconingConfig: ServerSideBeaconing?
	val videoPlayerConfig: VideoPlayer
	val freewheelConfig: Freewheel
	val eventSink: Device
	val playerUi: CountryCode
	val configBundle: ConfigBundle
	val playerName: String

	data class VideoPlayer(
		val hlsVersion: Int?,
		val playerName: String,
		val playerVersion: String
	)

	data class ServerSideBeaconing(
		val suspendServerSideBeaconingForVod: Boolean,
		val suspendServerSideBeaconingForLive: Boolean
	)

	data class AdDebug(
		val enabled: Boolean?,
		val adIdsSequence: String?,
		val adLivePlaybackLimit: Int?
	)

	data class Application(
        val bundle: String,
        val coppaCompliant: Boolean,
        val debug: Boolean,
        val appContext: Context
    )

	data class Freewheel(
		val gdpr: Boolean,
		val nielsenDarId: String?,
		val freewheelOverrides: FreewheelOverrides? = null
	) {
		/**
		 * Not a data class, so equality is by identity. Two Freewheel values with separately built
		 * overrides never compare equal, and these fields stay mutable.
		 */
		class FreewheelOverrides {
			var adServerUrl: String? = null
			var networkId: String? = null
		}
	}

    interface ConfigBundle {

		val playerAds: PlayerAds
		val openMeasurementConfig: OpenMeasurement
		val nielsenConfig: Nielsen
		val eventCallbacks: EventStream
		val adOptions: AdOptions?

		class PlayerAds

		class AdOptions

		data class OpenMeasurement(val useSandboxEndpoint: Boolean = false)

        data class Nielsen(
            val appId: String,
            val logDebug: Boolean,
            val useSandboxEndpoint: Boolean
        )

        /**
         * Either callback may be null, so consumers must handle one or both being absent.
         */
        data class EventStream(
            val playerCallback: PlayerCallback?,
            val errorCallback: ErrorCallback?
        )

    }

}
