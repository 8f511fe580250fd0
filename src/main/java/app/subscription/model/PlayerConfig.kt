/*
 * Only configJson is stored; the other five constructor arguments are dropped.
 */
package app.subscription.model

class PlayerConfig(
    code: String?,
    val configJson: String,
    logoPaths: String?,
    configurationPollingEnabled: String?,
    pollingInterval: Int?,
    configHash: String?
)
