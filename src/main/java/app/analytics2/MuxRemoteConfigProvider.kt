/*
 * Builds a MuxRemoteConfig from the environment key in the loaded features config, the app's
 * display name resource, and fixed player name and version strings.
 */
package app.analytics2

import android.content.Context
import app.links.data.ConfigLoader
import com.diy.watcher.R
import com.veltavo.pluginconfig.models.MuxRemoteConfig

class MuxRemoteConfigProvider(
    private val context: Context,
    private val getConfigUseCase: ConfigLoader
) {
    fun createMuxRemoteConfig(): MuxRemoteConfig {
        // A missing features config or mux section yields an empty key instead of null.
        val muxEnvKey =
            getConfigUseCase.featuresConfig?.muxAnalytics?.environmentKey.orEmpty()
        return MuxRemoteConfig(
            muxEnvKey,
            context.getString(R.string.app_name),
            "Sample Player Android googlePlay",
            "4.3.0"
        )
    }

    companion object
}
