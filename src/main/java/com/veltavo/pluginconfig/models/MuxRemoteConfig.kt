/*
 * An immutable set of an environment key, an app name, a player name and a player version.
 */
package com.veltavo.pluginconfig.models

data class MuxRemoteConfig(
    val environmentKey: String,
    val appName: String,
    val playerName: String,
    val playerVersion: String
)
