/*
 * Builds an ExoPlayer Widevine session manager from a PlayerItemDrm configuration, but only when
 * DRM is enabled. License traffic goes through a PlayerMediaDrmCallback that is resolved lazily
 * from the Koin root scope with the config and an HttpMediaDrmCallback. That HTTP callback is
 * itself resolved lazily with the Widevine license URL. Failed license loads follow
 * DrmLoadErrorPolicy.
 */
package app.drm

import app.ads.timeline.getKoinScope
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import f.a.player.item.PlayerItemDrm
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class DrmManager(
    private val drmConfig: PlayerItemDrm,
    // The shared Koin instance is used unless specified
    override val koinInstance: Koin = KoinHolder.koin!!
) : KoinComponentProvider, DrmSessionProvider {

    private val httpCallbackLazy: Lazy<HttpMediaDrmCallback> = lazy(
        HttpCallbackFactory(
            getKoinScope(this).rootScope,
            null,
            { parametersOf(drmConfig.widevineLicenseUrl) }
        )
    )

    private val playerCallbackLazy: Lazy<PlayerMediaDrmCallback> = lazy(
        PlayerCallbackFactory(
            getKoinScope(this).rootScope,
            null,
            {
                // Reading httpCallbackLazy.value here resolves the HTTP callback on first use,
                // before the player callback is created. Both are resolved only once per
                // DrmManager.
                parametersOf(
                    drmConfig,
                    httpCallbackLazy.value
                )
            }
        )
    )

    override fun getKoin(): Koin = getKoinScope(this)

    override fun createSessionManager(): DrmSessionManager? {
        // With DRM disabled, null is returned, so no session manager or callbacks are created.
        return if (drmConfig.drmEnabled) {
            DefaultDrmSessionManager.Builder()
                .setLoadErrorHandlingPolicy(DrmLoadErrorPolicy())
                .setMultiSession(drmConfig.drmToken.isEmpty())
                .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .build(playerCallbackLazy.value)
        } else {
            null
        }
    }
}
