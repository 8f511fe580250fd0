/*
 * Identifies the Blueshift user by device id, attaching that id along with flags that enable
 * in-app messages and push.
 */
package app.inapp

class IdentifyUserAction(private val dependencies: InAppDependencies) : (String) -> Unit {
    override fun invoke(deviceId: String) {
        dependencies.blueshift.identifyUserByDeviceId(deviceId, hashMapOf(
                "device_id" to deviceId,
                "enable_inapp" to true,
                "enable_push" to true
        ), false)
    }
}
