/*
 * Plain data holder of ten strings: platform and version identifiers, schema, namespace and the
 * remote log endpoint.
 */
package app.remote.log

data class RemoteLoggerConfig(
    val platform: String,
    val osVersion: String,
    val playerVersion: String,
    val product: String,
    val sdkVersion: String,
    val appVersion: String,
    val schemaVersion: String,
    val namespace: String,
    val remoteLogVersion: String,
    val remoteLogEndpoint: String)
