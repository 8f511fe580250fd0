package com.diy.watcher

import android.media.MediaDrm
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import java.util.HashMap

/**
 * Stand-in for a device's DRM module (its content decryption module), which the host lacks (its MediaDrm
 * does nothing): a session opens, its key request is the init data it was given, and it takes any licence.
 */
@Implements(MediaDrm::class)
class ShadowMediaDrm {
    companion object {
        /** The init data of the key requests made, in order. */
        val keyRequests: MutableList<ByteArray> = java.util.Collections.synchronizedList(mutableListOf())
    }

    private var sessions = 0

    @Implementation
    fun openSession(): ByteArray = byteArrayOf((++sessions).toByte())

    @Implementation
    fun closeSession(sessionId: ByteArray) {}

    @Implementation
    fun getKeyRequest(scope: ByteArray, init: ByteArray?, mimeType: String?, keyType: Int,
                      optionalParameters: HashMap<String, String>?): MediaDrm.KeyRequest {
        keyRequests.add(init ?: ByteArray(0))
        return ReflectionHelpers.callConstructor(MediaDrm.KeyRequest::class.java).also {
            ReflectionHelpers.setField(it, "mData", init ?: ByteArray(0))
            ReflectionHelpers.setField(it, "mDefaultUrl", "")
            ReflectionHelpers.setField(it, "mRequestType", MediaDrm.KeyRequest.REQUEST_TYPE_INITIAL)
        }
    }

    @Implementation
    fun provideKeyResponse(scope: ByteArray, response: ByteArray): ByteArray? = null
}
