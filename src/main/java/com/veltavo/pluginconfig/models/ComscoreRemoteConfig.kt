/*
 * An immutable pair of a publisher ID and an app name, compared by value.
 */
package com.veltavo.pluginconfig.models

data class ComscoreRemoteConfig(
    val publisherId: String,
    val appName: String
)
