/*
 * Defines the read-only configuration contract that a player integration supplies, grouped into
 * nested value types for the application, video player, ad debugging, server-side beaconing,
 * Freewheel and a bundle of ad and measurement settings. Consumers only read properties. The
 * nested data classes give value equality and copy, while every ConfigBundle member is nullable,
 * so any group may be absent.
 */
package player.config

import android.content.Context
import app.ads.model.Platform
import app.playback.model.CountryCode
import app.playback.model.Device
import com.veltavo.android.events.callbacks.ErrorCallback
import com.veltavo.android.events.callbacks.PlayerCallback
import io.reactivex.Observer

interface PlayerConfig {

	val applicationConfig: ApplicationConfig
	val deviceId: String
	/**
	 * Nullable; when present, consumers can push player id strings into this RxJava observer.
	 */
	val playerIdStream: Observer<String>?
	val session: Platform
	val appVersion: String
	val applicationName: String
	val adDebugConfig: AdDebugConfig?
	val serverSideBeaconingConfig: ServerSideBeaconingConfig
	val videoPlayerConfig: VideoPlayerConfig
	val freewheelConfig: FreewheelConfig
	val eventSink: Device
	val playerUi: CountryCode
	val configBundle: ConfigBundle
	val version: String

	data class VideoPlayerConfig(
		val hlsVersion: Int?,
		val playerName: String,
		val playerVersion: String
	)

	/**
	 * Separate flags let suspension differ between the Vod and Live cases.
	 */
	data class ServerSideBeaconingConfig(
		val suspendServerSideBeaconingForVod: Boolean,
		val suspendServerSideBeaconingForLive: Boolean
	)

	/**
	 * Every field is nullable, so each consumer must choose its own default when a value is
	 * absent.
	 */
	data class AdDebugConfig(
		val enabled: Boolean?,
		val adIdsSequence: String?,
		val adLivePlaybackLimit: Int?
	)

	data class ApplicationConfig(
        val bundle: String,
        val coppaCompliant: Boolean,
        val debug: Boolean,
        val appContext: Context
    )

	data class FreewheelConfig(
		val gdprPrivacyPolicy: Boolean,
		val nielsenDAR: String?,
		val networkId: String?,
		val freewheelOverrides: FreewheelOverrides? = null
	) {
		/**
		 * Not a data class, so equality is by identity. Two FreewheelConfig values with separately
		 * built overrides never compare equal, and these fields stay mutable.
		 */
		class FreewheelOverrides {
			var adServerUrl: String? = null
			var networkId: String? = null
		}
	}

    interface ConfigBundle {

		val playerAds: PlayerAds?
		val openMeasurementConfig: OpenMeasurementConfig?
		val nielsenConfig: NielsenConfig?
		val eventCallbacks: EventCallbacks?
		val adOptions: AdOptions?

		class PlayerAds

		class AdOptions

		/**
		 * Defaults to false, so OpenMeasurementConfig() selects the non-sandbox setting.
		 */
		data class OpenMeasurementConfig(val useSandbox: Boolean = false)

        data class NielsenConfig(
            val clientString: String,
            val debug: Boolean,
            val useSandbox: Boolean
        )

        data class EventCallbacks(
            val playerCallbackUrl: PlayerCallback?,
            val errorCallbackUrl: ErrorCallback?
        )

    }

}
