package com.diy.watcher

import android.content.Context
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import org.mockito.Answers
import org.mockito.Mockito
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the Cast framework's shared context, which a device's Play services module provides:
 * no receiver is in reach and no session is running (a test may start one through its session manager).
 */
@Implements(CastContext::class)
class ShadowCastContext {
    companion object {
        val instance: CastContext by lazy {
            Mockito.mock(CastContext::class.java, Answers.RETURNS_DEEP_STUBS).also {
                Mockito.`when`(it.castState).thenReturn(CastState.NO_DEVICES_AVAILABLE)
                Mockito.`when`(it.sessionManager.currentCastSession).thenReturn(null)
                Mockito.`when`(it.mergedSelector).thenReturn(MediaRouteSelector.EMPTY)
            }
        }

        @JvmStatic
        @Implementation
        fun getSharedInstance(context: Context): CastContext = instance
    }
}
