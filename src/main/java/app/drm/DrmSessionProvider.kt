/*
 * Creates a DRM session manager, or null when the player needs none.
 */
package app.drm

import com.google.android.exoplayer2.drm.DrmSessionManager

interface DrmSessionProvider {
    fun createSessionManager(): DrmSessionManager?
}
