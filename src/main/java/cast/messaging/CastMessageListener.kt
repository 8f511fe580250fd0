/*
 * Callback that receives one channel message. The device is nullable in this contract.
 */
package cast.messaging

import com.google.android.gms.cast.CastDevice

interface CastMessageListener {
    fun onMessage(device: CastDevice?, message: CastChannelMessage)
}
