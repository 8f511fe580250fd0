/*
 * Turns remote config values into per-device fix flags and publishes them as a RemoteConfigs
 * snapshot. Each value is a JSON object parsed into FeatureFlag and matched against the device
 * model. At construction the flags are read from the remote config that FirebaseManager returns,
 * or computed from a fixed JSON literal when it returns null, and that snapshot seeds the state
 * holder. As an OnCompleteListener, onComplete re-reads the flags after a successful task and
 * pushes a new snapshot; a failed task leaves the current snapshot in place.
 */
package app.remoteconfig

import app.common.BuildInfo
import app.logging.DiscoPlayerLog
import app.player.BehaviorStateHolder
import com.veltavo.remoteconfig.FeatureFlag
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigLoader(
    private val firebaseManager: FirebaseManager,
    private val gson: Gson,
    private val buildInfo: BuildInfo
) : OnCompleteListener<Boolean> {

    /**
     * Built eagerly at construction, so the remote config is read here once, before any task
     * completes.
     */
    private val configHolder: BehaviorStateHolder<RemoteConfigs> = run {
        val initialConfig = firebaseManager.getRemoteConfig()?.initialConfigs() ?: createDefaultConfigs()
        BehaviorStateHolder(initialConfig)
    }

    private fun FirebaseRemoteConfig.initialConfigs() = RemoteConfigs(
        cpe3049FixEnabled = readFlag(CPE3049_CONFIG_LABEL),
        cpe3470FixEnabled = readFlag(CPE3470_CONFIG_LABEL),
        cpe3742FixEnabled = readFlag(CPE3742_CONFIG_LABEL),
        cpe3744FixEnabled = readFlag(CPE3744_CONFIG_LABEL),
        genericCodecExceptionFixEnabled = readFlag(GENERIC_CODEC_EXCEPTION_CONFIG_LABEL)
    )

    /**
     * Every flag parses the same JSON literal, so all five default flags get the same value.
     */
    private fun createDefaultConfigs() = RemoteConfigs(
        cpe3049FixEnabled = isEnabledForDevice("{\"enableModelList\":[]}"),
        cpe3470FixEnabled = isEnabledForDevice("{\"enableModelList\":[]}"),
        cpe3742FixEnabled = isEnabledForDevice("{\"enableModelList\":[]}"),
        cpe3744FixEnabled = isEnabledForDevice("{\"enableModelList\":[]}"),
        genericCodecExceptionFixEnabled = isEnabledForDevice("{\"enableModelList\":[]}")
    )

    /**
     * Falls back to freshly computed defaults if the holder has no value.
     */
    fun currentConfigs(): RemoteConfigs = configHolder.value ?: createDefaultConfigs()

    // Enabled when the device model matches the enable list, or is missing from the disable list
    private fun isEnabledForDevice(enableFix: String): Boolean {
        // Malformed JSON throws here; readFlag catches that, but createDefaultConfigs does not.
        val fixForDevice = gson.fromJson(enableFix, FeatureFlag::class.java)
        val listOfDevices = fixForDevice.enabledDeviceModels
        // A non-null enable list takes precedence, and the disable list is then ignored even when
        // no model matches. Matching is by substring, so the entry "SM-G973F,SM-G975F" enables the
        // model "SM-G973F".
        if (listOfDevices != null) {
            val device = listOfDevices.find { it.contains(buildInfo.getDeviceModel()) }
            if (device != null) {
                return true
            }
        } else if (fixForDevice.disabledDeviceModels != null) {
            val device = fixForDevice.disabledDeviceModels.find { it.contains(buildInfo.getDeviceModel()) }
            // With only a disable list, the fix is on unless some entry contains the model: the
            // list ["Pixel 4"] gives true for "Pixel 7" and false for "Pixel 4".
            if (device.isNullOrEmpty())
                return true
        }

        return false
    }

    override fun onComplete(task: Task<Boolean>) {
        // Only a successful task triggers a re-read; if no remote config is returned at that
        // point, defaults are pushed instead.
        if (task.isSuccessful) {
            val remoteConfig = firebaseManager.getRemoteConfig()
            val newConfigs = remoteConfig?.let { config ->
                RemoteConfigs(
                    cpe3049FixEnabled = config.readFlag(CPE3049_CONFIG_LABEL),
                    cpe3470FixEnabled = config.readFlag(CPE3470_CONFIG_LABEL),
                    cpe3742FixEnabled = config.readFlag(CPE3742_CONFIG_LABEL),
                    cpe3744FixEnabled = config.readFlag(CPE3744_CONFIG_LABEL),
                    genericCodecExceptionFixEnabled = config.readFlag(GENERIC_CODEC_EXCEPTION_CONFIG_LABEL)
                )
            } ?: createDefaultConfigs()

            configHolder.subject.onNext(newConfigs)
        }
    }

    private fun FirebaseRemoteConfig.readFlag(key: String): Boolean {
        // A null string counts as disabled, and any parse failure is logged and also counts as
        // disabled, so one bad value does not stop the other flags from loading.
        val json = this.getString(key) ?: return false
        return try {
            isEnabledForDevice(json)
        } catch (e: Exception) {
            DiscoPlayerLog.debug("Parsing remote config Json file failed")
            false
        }
    }

    /**
     * Remote config keys, one for each RemoteConfigs field.
     */
    private companion object {
        const val CPE3049_CONFIG_LABEL = "CPE3049_fix_enabled"
        const val CPE3470_CONFIG_LABEL = "CPE3470_fix_enabled"
        const val CPE3742_CONFIG_LABEL = "CPE3742_fix_enabled"
        const val CPE3744_CONFIG_LABEL = "CPE3744_fix_enabled"
        const val GENERIC_CODEC_EXCEPTION_CONFIG_LABEL = "GENERIC_CODEC_EXCEPTION_fix_enabled"
    }
}
