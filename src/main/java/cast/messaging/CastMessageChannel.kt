/*
 * Connects the current Cast session's custom channels to per-namespace listeners and sends
 * outgoing messages on that session. Incoming messages arrive through the Cast callback and go to
 * the listener mapped to their namespace. registerCallbacks attaches this object for each
 * namespace in the map, and unregisterCallbacks detaches them. Both act on whatever session is
 * current when they are called. Listeners must therefore be in the map before registering, and the
 * same session should be current when unregistering.
 */
package cast.messaging

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.SessionManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class CastMessageChannel(private val sessionManager: SessionManager) : Cast.MessageReceivedCallback,
    CastMessageSender {

    /**
     * Holds one listener per namespace, so a later entry replaces an earlier one. Its keys decide
     * which namespaces the register and unregister calls touch.
     */
    private val listenersByNamespace: ConcurrentMap<String, CastMessageListener> = ConcurrentHashMap()

    /**
     * Messages for a namespace with no listener are dropped silently. Otherwise the listener
     * receives the sending device and a CastChannelMessage built from the namespace and body.
     */
    override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        namespace?.let {
            listenersByNamespace[namespace]
                ?.onMessage(castDevice, CastChannelMessage(namespace, message ?: ""))
        }
    }


    /**
     * Receives the messages of every namespace that has a listener on the current session.
     */
    fun registerCallbacks() {
        // Does nothing when no session is current. Namespaces added to the map afterwards are not
        // attached until this is called again.
        sessionManager.currentCastSession?.let { session ->
            listenersByNamespace.keys.forEach { namespace ->
                session.setMessageReceivedCallbacks(namespace, this)
            }
        }
    }

    /**
     * Removes callbacks by namespace on the session that is current now, which need not be the
     * session they were registered on.
     */
    fun unregisterCallbacks() {
        sessionManager.currentCastSession?.let { session ->
            listenersByNamespace.keys.forEach { namespace ->
                session.removeMessageReceivedCallbacks(namespace)
            }
        }
    }

    /**
     * With no current session the message is dropped and no error is raised.
     */
    override fun sendMessage(message: CastChannelMessage) {
        sessionManager.currentCastSession?.let { session ->
            session.sendMessage(message.namespace, message.message)
        }
    }
}
