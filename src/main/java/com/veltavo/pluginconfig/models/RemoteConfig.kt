/*
 * Bundles the `mux` and `freewheel` settings into one immutable value with value equality.
 */
package com.veltavo.pluginconfig.models

data class RemoteConfig(val mux: MuxRemoteConfig, val freewheel: FreeWheelRemoteConfig)
